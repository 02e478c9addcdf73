/*
 * Declares an empty class in the oidc package, with no members.
 */
package com.ralvitia.enhancedmule.oidc;

public class OIDCToken {
}
