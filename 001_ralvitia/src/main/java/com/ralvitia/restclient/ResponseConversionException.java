/*
 * Signals a response body that could not be converted from JSON.
 */
package com.ralvitia.restclient;

public class ResponseConversionException extends RESTException {
    public ResponseConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
