/*
 * Carries a failed response; the tests expect the default validator to choose it for 401.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

public class RESTUnauthorizedException extends RESTException {
    public RESTUnauthorizedException(RESTResponse response) {
        super(response);
    }
}
