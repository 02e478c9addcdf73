/*
 * Holds one outgoing call (method, full URL, body object and headers) plus the RESTClient that
 * will send it, so authentication handlers can add headers or issue calls of their own.
 */
package com.ralvitia.restclient;

import com.ralvitia.restclient.json.JsonConverter;

import java.util.LinkedHashMap;
import java.util.Map;

public class RESTRequest {
    private final RESTClient restClient;
    private final String method;
    private final String url;
    private final Object body;
    /**
     * Insertion order is kept, so RESTClient adds headers in the order they were set.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RESTRequest(RESTClient restClient, String method, String url, Object body) {
        this.restClient = restClient;
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public RESTClient getRestClient() {
        return restClient;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getBody() {
        return body;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Setting a name again replaces its value; names are matched case-sensitively.
     */
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * The client's converter; null when none was set.
     */
    public JsonConverter getJsonConverter() {
        return restClient.getJsonConverter();
    }
}
