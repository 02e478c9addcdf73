/*
 * Holds a fully read HTTP response: status, reason phrase, headers and body bytes, together with
 * the request that produced it. Validators and converters read it after the connection is closed,
 * and the body can be streamed any number of times.
 */
package com.ralvitia.restclient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;

public class RESTResponse {
    private final RESTRequest request;
    private final int statusCode;
    private final String statusReasons;
    /**
     * Case-insensitive keys let a lookup of "Content-Type" match "content-type" as sent; names
     * differing only in case collapse into one entry.
     */
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final byte[] content;

    public RESTResponse(RESTRequest request, int statusCode, String statusReasons, Map<String, String> headers, byte[] content) {
        this.request = request;
        this.statusCode = statusCode;
        this.statusReasons = statusReasons;
        // The caller's map is copied entry by entry, so later changes to it don't show here.
        this.headers.putAll(headers);
        this.content = content;
    }

    public RESTRequest getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusReasons() {
        return statusReasons;
    }

    /**
     * The Retry-After header, given in seconds or as an HTTP date; null without it.
     */
    public LocalDateTime getRetryAfter() {
        String retryAfter = headers.get("Retry-After");
        if (retryAfter == null) {
            return null;
        } else if (retryAfter.matches("\\d+")) {
            return LocalDateTime.now().plusSeconds(Long.parseLong(retryAfter));
        }
        // Any other value must be an RFC 1123 date. It is converted to the system zone so it
        // compares with LocalDateTime.now() above.
        return LocalDateTime.ofInstant(ZonedDateTime.parse(retryAfter, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant(), ZoneId.systemDefault());
    }

    public boolean hasContent() {
        // True when the body has at least one byte.
        return content.length > 0;
    }

    public boolean isJson() {
        String contentType = headers.get("Content-Type");
        // The match is a case-sensitive substring, so "application/problem+json" counts and a
        // missing header gives false.
        return contentType != null && contentType.contains("json");
    }

    /**
     * A fresh stream of the body at each call.
     */
    public InputStream getContentStream() {
        return new ByteArrayInputStream(content);
    }
}
