/*
 * Maps an HTTP status to the RESTException subtype that describes it, or to null for codes below
 * 400. It also provides a static helper that pulls a readable message out of an error body. The
 * unauthorized and too-many-calls codes default to 401 and 429 and can be set per instance.
 */
package com.ralvitia.restclient.errorhandling;

import com.ralvitia.commons.io.IOUtils;
import com.ralvitia.restclient.RESTException;
import com.ralvitia.restclient.RESTResponse;
import com.ralvitia.restclient.ResponseType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTResponseValidatorDefaultImpl implements RESTResponseValidator {
    private static final Logger logger = LoggerFactory.getLogger(RESTResponseValidatorDefaultImpl.class);
    private final int unauthorizedStatusCode;
    private final int tooManyCallsStatusCode;

    public RESTResponseValidatorDefaultImpl() {
        this(401, 429);
    }

    public RESTResponseValidatorDefaultImpl(int unauthorizedStatusCode, int tooManyCallsStatusCode) {
        this.unauthorizedStatusCode = unauthorizedStatusCode;
        this.tooManyCallsStatusCode = tooManyCallsStatusCode;
    }

    @Override
    public RESTException validateResponse(RESTResponse response) {
        int statusCode = response.getStatusCode();
        // The equality checks come before the range checks, so with the defaults 429 becomes
        // too-many-calls rather than a bad request. A custom code is matched first wherever it
        // lies.
        if (statusCode == unauthorizedStatusCode) {
            return new RESTUnauthorizedException(response);
        } else if (statusCode == tooManyCallsStatusCode) {
            // Only too-many-calls and server errors carry the response's Retry-After value and the
            // true flag; unauthorized and bad-request errors do not.
            return new RESTTooManyCallsException(response, response.getRetryAfter(), true);
        } else if (statusCode >= 400 && statusCode < 500) {
            return new RESTBadRequestException(response);
        } else if (statusCode >= 500) {
            return new RESTServerErrorException(response, response.getRetryAfter(), true);
        } else {
            // Codes such as 200 or 302 give null, which callers read as no error.
            return null;
        }
    }

    public static String findErrorMessage(RESTResponse response) {
        try {
            InputStream contentStream = response.getContentStream();
            if (response.hasContent() && response.isJson()) {
                if (response.getRequest().getJsonConverter() == null) {
                    // With no converter, the raw body text is the message.
                    return IOUtils.toString(contentStream);
                } else {
                    Object obj = response.getRequest().getJsonConverter().convertFromJson(ResponseType.OBJECT, contentStream);
                    if (obj instanceof String) {
                        return (String) obj;
                    } else if (obj instanceof Map) {
                        // Only a non-null "message" entry is used; otherwise the code falls
                        // through to the status reasons.
                        String mapMsg = (String) ((Map<?, ?>) obj).get("message");
                        if (mapMsg != null) {
                            return mapMsg;
                        }
                    }
                }
            }
        } catch (IOException | RESTException e) {
            // Conversion or read failures are logged at debug level only, and the method falls
            // back to the status reasons.
            logger.debug("Unable to convert error response payload", e);
        }
        // Fallback for bodies that are empty, not JSON, or carry no usable message.
        return response.getStatusReasons();
    }
}
