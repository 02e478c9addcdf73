/*
 * Base for authentication handlers that need the platform's base URL; the setter stores it for use
 * in a subclass's login calls.
 */
package com.ralvitia.anypointsdk.auth;

import com.ralvitia.restclient.auth.AuthenticationHandler;

public abstract class AnypointAuthenticationHandler implements AuthenticationHandler {
    protected String anypointBaseUrl;

    public void setAnypointBaseUrl(String anypointBaseUrl) {
        this.anypointBaseUrl = anypointBaseUrl;
    }
}
