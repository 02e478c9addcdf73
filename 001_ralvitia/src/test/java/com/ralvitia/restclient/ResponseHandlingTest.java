/*
 * Checks the response side of the REST layer without any network. RESTResponse objects are built
 * directly and handed to the default validator, the error-message lookup and the Jackson
 * converter. Status codes are expected to map to exception types, Retry-After to be parsed both as
 * seconds and as a date, and error text to fall back step by step.
 */
package com.ralvitia.restclient;

import com.ralvitia.restclient.errorhandling.RESTBadRequestException;
import com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl;
import com.ralvitia.restclient.errorhandling.RESTServerErrorException;
import com.ralvitia.restclient.errorhandling.RESTTooManyCallsException;
import com.ralvitia.restclient.errorhandling.RESTUnauthorizedException;
import com.ralvitia.restclient.json.JsonConverterJacksonImpl;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl.findErrorMessage;
import static org.junit.jupiter.api.Assertions.*;

class ResponseHandlingTest {
    private static final JsonConverterJacksonImpl CONVERTER = new JsonConverterJacksonImpl(new ObjectMapper());
    /**
     * findErrorMessage reaches the converter through the response's request and client; the third
     * fallback case swaps in a client built without one.
     */
    private static final RESTClient JSON_CLIENT = RESTClient.builder().jsonConverter(CONVERTER).build();
    private static final Map<String, String> JSON = Map.of("Content-Type", "application/json");

    private static RESTResponse response(RESTClient client, int status, Map<String, String> headers, String body) {
        // The reason phrase is "Reason " plus the status, e.g. "Reason 400", so a fallback to it
        // is easy to spot.
        return new RESTResponse(new RESTRequest(client, "GET", "http://localhost/", null), status, "Reason " + status, headers, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void validatorMapsStatusCodesToExceptions() {
        RESTResponseValidatorDefaultImpl validator = new RESTResponseValidatorDefaultImpl();
        assertInstanceOf(RESTUnauthorizedException.class, validator.validateResponse(response(JSON_CLIENT, 401, JSON, "")));
        RESTException tooMany = validator.validateResponse(response(JSON_CLIENT, 429, Map.of("Retry-After", "120"), ""));
        // A Retry-After of 120 seconds is checked only against now plus 100, leaving slack for the
        // time that passes between building and asserting.
        assertTrue(((RESTTooManyCallsException) tooMany).getRetryAfter().isAfter(LocalDateTime.now().plusSeconds(100)));
        assertInstanceOf(RESTBadRequestException.class, validator.validateResponse(response(JSON_CLIENT, 404, JSON, "")));
        RESTException serverError = validator.validateResponse(response(JSON_CLIENT, 503, Map.of("Retry-After", "Wed, 21 Oct 2015 07:28:00 GMT"), ""));
        // A date value is expected back converted to the system zone, the same way
        // RESTResponse.getRetryAfter does it.
        assertEquals(LocalDateTime.ofInstant(Instant.parse("2015-10-21T07:28:00Z"), ZoneId.systemDefault()), ((RESTServerErrorException) serverError).getRetryAfter());
        assertNull(validator.validateResponse(response(JSON_CLIENT, 200, JSON, "{}")));
    }

    @Test
    void findErrorMessageFallsBackToTheReason() {
        assertEquals("bad id", findErrorMessage(response(JSON_CLIENT, 400, JSON, "{\"message\": \"bad id\"}")));
        assertEquals("bad id", findErrorMessage(response(JSON_CLIENT, 400, JSON, "\"bad id\"")));
        // A client built without a converter can't parse the body, so the raw text is expected as
        // the message.
        assertEquals("{\"error\": 1}", findErrorMessage(response(RESTClient.builder().build(), 400, JSON, "{\"error\": 1}")));
        // A non-JSON content type skips the body and falls back to the reason phrase.
        assertEquals("Reason 400", findErrorMessage(response(JSON_CLIENT, 400, Map.of("Content-Type", "text/plain"), "bad id")));
    }

    @Test
    void toPageReadsDataAndTotal() throws Exception {
        ResultsPage<?> page = CONVERTER.toPage(Map.class, response(JSON_CLIENT, 200, JSON, "{\"data\": [{\"id\": \"a\"}, {\"id\": \"b\"}], \"total\": 7}"));
        // total is read as sent, 7, even though data holds only two entries.
        assertEquals(7, page.getTotal());
        assertEquals("b", ((Map<?, ?>) page.getData().get(1)).get("id"));
    }
}
