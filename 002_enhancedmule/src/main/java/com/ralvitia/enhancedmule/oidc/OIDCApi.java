/*
 * Declares a JAX-RS contract under /oidc for an OpenID Connect authorization-code flow with PKCE.
 * authorize starts the flow, token exchanges the code and verifier for an OIDCToken, and
 * getUserInfo returns user claims as JSON.
 */
package com.ralvitia.enhancedmule.oidc;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/oidc")
public interface OIDCApi {
    /**
     * Returns a raw Response instead of a typed body, so the implementation controls the status
     * and headers.
     */
    @GET
    @Path("/authorize")
    Response authorize(@QueryParam("client_id") String clientId, @QueryParam("response_type") String response_type,
                       @QueryParam("redirect_uri") String redirect_uri, @QueryParam("state") String state,
                       @QueryParam("code_challenge") String code_challenge, @QueryParam("code_challenge_method") String code_challenge_method);

    /**
     * Takes only form-encoded bodies; under PKCE the code_verifier must match the code_challenge
     * sent to authorize.
     */
    @POST
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    @Path("/token")
    OIDCToken token(@FormParam("grant_type") String grantType, @FormParam("code_verifier") String code_verifier,
                       @FormParam("code") String code, @FormParam("redirect_uri") String redirect_uri);

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/userinfo")
    UserInfo getUserInfo();

}
