package com.ralvitia.anypointsdk.auth;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTRequest;

import java.util.Map;

/**
 * Logs in with username and password before its first request, then sends the access token as a
 * bearer token with every request.
 */
public class AnypointUPWAuthenticationHandler extends AnypointAuthenticationHandler {
    private final String username;
    private final String password;
    private String accessToken;

    public AnypointUPWAuthenticationHandler(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void handleRequest(RESTRequest request) throws RESTException {
        if (accessToken == null) {
            // The login goes through the same RESTClient, and so its proxy, but not through this handler.
            Map<?, ?> login = request.getRestClient().host(anypointBaseUrl).build()
                    .post("/accounts/login", Map.of("username", username, "password", password), Map.class);
            accessToken = (String) login.get("access_token");
        }
        request.setHeader("Authorization", "Bearer " + accessToken);
    }
}
