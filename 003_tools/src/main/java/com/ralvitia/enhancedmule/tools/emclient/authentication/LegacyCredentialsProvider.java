/*
 * Contract for supplying credentials and building an authentication handler for a REST connection
 * and environment.
 */
package com.ralvitia.enhancedmule.tools.emclient.authentication;

import com.ralvitia.enhancedmule.tools.authentication.Credentials;
import com.ralvitia.restclient.RESTClient;
import com.ralvitia.restclient.auth.AuthenticationHandler;

import java.io.IOException;

public interface LegacyCredentialsProvider {
    /**
     * Obtaining credentials can fail with IOException.
     */
    Credentials getCredentials() throws IOException;
    AuthenticationHandler toAuthenticationHandler(RESTClient anypointConnection, String environment);
    
}
