/*
 * Base exception for the REST layer; instances built from a response take their message from the
 * error body and keep the status code.
 */
package com.ralvitia.restclient;

import com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl;

public class RESTException extends Exception {
    private int statusCode;

    public RESTException(RESTResponse response) {
        super(RESTResponseValidatorDefaultImpl.findErrorMessage(response));
        statusCode = response.getStatusCode();
    }

    /**
     * Used for transport and conversion failures; statusCode stays 0, so isStatusCode401() is
     * false.
     */
    public RESTException(String message, Throwable cause) {
        super(message, cause);
    }

    public boolean isStatusCode401() {
        return statusCode == 401;
    }
}
