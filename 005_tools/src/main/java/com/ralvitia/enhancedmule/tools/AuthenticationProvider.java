/*
 * Defines a single-method contract for obtaining a bearer token through an HttpHelper.
 */
package com.ralvitia.enhancedmule.tools;

import com.ralvitia.enhancedmule.tools.util.HttpHelper;

public interface AuthenticationProvider {
    /**
     * Callers must handle HttpException when a token cannot be obtained.
     */
    String getBearerToken(HttpHelper helper) throws HttpException;
}
