/*
 * Carries a failed response; the tests expect the default validator to choose it for 404.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

public class RESTBadRequestException extends RESTException {
    public RESTBadRequestException(RESTResponse response) {
        super(response);
    }
}
