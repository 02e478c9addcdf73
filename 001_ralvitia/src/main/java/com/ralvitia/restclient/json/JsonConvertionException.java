/*
 * Signals that a request body could not be serialized to JSON by the converter.
 */
package com.ralvitia.restclient.json;

import com.ralvitia.restclient.RESTException;

public class JsonConvertionException extends RESTException {
    public JsonConvertionException(String message, Throwable cause) {
        super(message, cause);
    }
}
