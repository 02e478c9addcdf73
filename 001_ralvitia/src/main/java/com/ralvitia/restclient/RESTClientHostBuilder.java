/*
 * Collects the base URL and an optional authentication handler for a RESTClientHost; instances
 * come from RESTClient.host(...), since this constructor is package-private.
 */
package com.ralvitia.restclient;

import com.ralvitia.restclient.auth.AuthenticationHandler;

public class RESTClientHostBuilder {
    private final RESTClient restClient;
    private final String baseUrl;
    private AuthenticationHandler authenticationHandler;

    RESTClientHostBuilder(RESTClient restClient, String baseUrl) {
        this.restClient = restClient;
        this.baseUrl = baseUrl;
    }

    public RESTClientHostBuilder authenticationHandler(AuthenticationHandler authenticationHandler) {
        this.authenticationHandler = authenticationHandler;
        return this;
    }

    /**
     * Each call builds a new host sharing the same handler instance, so any state the handler
     * caches is shared too.
     */
    public RESTClientHost build() {
        return new RESTClientHost(restClient, baseUrl, authenticationHandler);
    }
}
