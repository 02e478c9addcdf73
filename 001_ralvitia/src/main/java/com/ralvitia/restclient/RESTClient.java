/*
 * Sends JSON requests over Apache HttpClient and turns each answer into a fully buffered
 * RESTResponse, throwing whatever exception the response validator picks for a failed one. A
 * Builder fixes the proxy and JSON converter once. host(...) hands out RESTClientHostBuilder
 * objects that share this client, its connection pool and converter, and add a base URL and an
 * optional authentication handler. RESTRequest carries method, URL, headers and body in, the
 * converter serializes the body, and the validator runs only after the HTTP response has been read
 * and closed.
 */
package com.ralvitia.restclient;

import com.ralvitia.restclient.errorhandling.RESTResponseValidator;
import com.ralvitia.restclient.errorhandling.RESTResponseValidatorDefaultImpl;
import com.ralvitia.restclient.json.JsonConverter;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class RESTClient implements Closeable {
    private final CloseableHttpClient httpClient;
    private final JsonConverter jsonConverter;
    private final RESTResponseValidator responseValidator = new RESTResponseValidatorDefaultImpl();

    private RESTClient(CloseableHttpClient httpClient, JsonConverter jsonConverter) {
        this.httpClient = httpClient;
        this.jsonConverter = jsonConverter;
    }

    public static Builder builder() {
        return new Builder();
    }

    public JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    public RESTClientHostBuilder host(String baseUrl) {
        return new RESTClientHostBuilder(this, baseUrl);
    }

    public RESTResponse execute(RESTRequest request) throws RESTException {
        // Headers are added in the request's insertion order. A body, when present, is serialized
        // by the converter and sent as application/json; a null body means no entity, as for GET.
        RequestBuilder requestBuilder = RequestBuilder.create(request.getMethod()).setUri(request.getUrl());
        request.getHeaders().forEach(requestBuilder::addHeader);
        if (request.getBody() != null) {
            requestBuilder.setEntity(new ByteArrayEntity(jsonConverter.convertToJson(request.getBody()), ContentType.APPLICATION_JSON));
        }
        RESTResponse response;
        // try-with-resources releases the connection back to the pool. The whole body is first
        // copied into a byte array, so the RESTResponse stays readable after the close.
        try (CloseableHttpResponse httpResponse = httpClient.execute(requestBuilder.build())) {
            Map<String, String> headers = new HashMap<>();
            // When a response repeats a header name, only the last value seen for that name is
            // kept.
            for (Header header : httpResponse.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
            HttpEntity entity = httpResponse.getEntity();
            // A missing entity becomes an empty array, so content is never null and hasContent()
            // reports false.
            response = new RESTResponse(request, httpResponse.getStatusLine().getStatusCode(), httpResponse.getStatusLine().getReasonPhrase(),
                    headers, entity == null ? new byte[0] : EntityUtils.toByteArray(entity));
        } catch (IOException e) {
            throw new RESTException(request.getMethod() + " " + request.getUrl() + " failed: " + e.getMessage(), e);
        }
        // Status checks run outside the try, so an error status is never wrapped as an I/O
        // failure; a null result means the response is accepted.
        RESTException exception = responseValidator.validateResponse(response);
        if (exception != null) {
            throw exception;
        }
        return response;
    }

    @Override
    public void close() throws IOException {
        // Shuts down the connection pool; the client test expects later calls to fail with an
        // IllegalStateException.
        httpClient.close();
    }

    public static class Builder {
        private ProxySettings proxySettings;
        private JsonConverter jsonConverter;

        public Builder proxy(ProxySettings proxySettings) {
            this.proxySettings = proxySettings;
            return this;
        }

        public Builder jsonConverter(JsonConverter jsonConverter) {
            this.jsonConverter = jsonConverter;
            return this;
        }

        public RESTClient build() {
            // Without proxy settings the proxy stays null and HttpClient connects directly; the
            // converter is passed on as given, possibly null.
            HttpHost proxy = proxySettings == null ? null : new HttpHost(proxySettings.getHost(), proxySettings.getPort());
            return new RESTClient(HttpClients.custom().setProxy(proxy).build(), jsonConverter);
        }
    }
}
