/*
 * Carries a failed response for too many calls, together with the retry time read from
 * Retry-After. The tests expect it for 429; getRetryAfter returns the time exactly as passed in.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;

import java.time.LocalDateTime;

public class RESTTooManyCallsException extends RESTException {
    private final LocalDateTime retryAfter;
    private final boolean retryable;

    public RESTTooManyCallsException(RESTResponse response, LocalDateTime retryAfter, boolean retryable) {
        super(response);
        this.retryAfter = retryAfter;
        this.retryable = retryable;
    }

    public LocalDateTime getRetryAfter() {
        return retryAfter;
    }
}
