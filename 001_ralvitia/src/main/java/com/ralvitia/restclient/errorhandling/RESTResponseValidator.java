package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

public interface RESTResponseValidator {
    /**
     * Returns the exception for a failed response, or null when it is accepted.
     */
    RESTException validateResponse(RESTResponse response);
}
