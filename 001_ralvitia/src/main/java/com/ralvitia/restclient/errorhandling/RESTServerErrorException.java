/*
 * Carries a failed server response together with the retry time read from Retry-After. The tests
 * expect the default validator to choose it for 503; getRetryAfter returns the time exactly as
 * passed in.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

import java.time.LocalDateTime;

public class RESTServerErrorException extends RESTException {
    private final LocalDateTime retryAfter;
    private final boolean retryable;

    public RESTServerErrorException(RESTResponse response, LocalDateTime retryAfter, boolean retryable) {
        super(response);
        this.retryAfter = retryAfter;
        this.retryable = retryable;
    }

    public LocalDateTime getRetryAfter() {
        return retryAfter;
    }
}
