/*
 * Sends GET and POST calls against one base URL through a shared RESTClient. An optional
 * authentication handler may add to each request before it is sent, and the JSON body of the
 * answer is then converted into the requested class.
 */
package com.ralvitia.restclient;

import com.ralvitia.restclient.auth.AuthenticationHandler;

public class RESTClientHost {
    private final RESTClient restClient;
    private final String baseUrl;
    private final AuthenticationHandler authenticationHandler;

    RESTClientHost(RESTClient restClient, String baseUrl, AuthenticationHandler authenticationHandler) {
        this.restClient = restClient;
        this.baseUrl = baseUrl;
        this.authenticationHandler = authenticationHandler;
    }

    public <X> X get(String path, Class<X> type) throws RESTException {
        return execute("GET", path, null, type);
    }

    public <X> X post(String path, Object body, Class<X> type) throws RESTException {
        return execute("POST", path, body, type);
    }

    private <X> X execute(String method, String path, Object body, Class<X> type) throws RESTException {
        RESTRequest request = new RESTRequest(restClient, method, baseUrl + path, body);
        if (authenticationHandler != null) {
            authenticationHandler.handleRequest(request);
        }
        // Error statuses throw here, before conversion; an empty body then fails conversion with
        // ResponseConversionException.
        RESTResponse response = restClient.execute(request);
        return request.getJsonConverter().convertFromJson(new ResponseType<>(type), response.getContentStream());
    }
}
