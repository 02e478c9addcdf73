/*
 * Defines three authentication kinds as plain enum constants, with no fields or methods.
 */
package com.ralvitia.enhancedmule.tools;

public enum AuthType {
    BEARER, CLIENTCREDS, UPW;
}
