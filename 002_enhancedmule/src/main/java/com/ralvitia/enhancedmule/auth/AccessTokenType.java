/*
 * Lists the kinds of access token that a creation request may name.
 */
package com.ralvitia.enhancedmule.auth;

public enum AccessTokenType {
    STANDARD
}
