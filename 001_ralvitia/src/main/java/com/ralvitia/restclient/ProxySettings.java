/*
 * Holds the host and port of an HTTP proxy; RESTClient.Builder turns them into the HttpHost that
 * HttpClient connects through.
 */
package com.ralvitia.restclient;

public class ProxySettings {
    private final String host;
    private final int port;

    public ProxySettings(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
