package com.ralvitia.restclient.auth;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;

public interface AuthenticationHandler {
    /**
     * Called with each request before it is sent.
     */
    void handleRequest(RESTRequest request) throws RESTException;
}
