/*
 * Single-use HTTP request over HttpURLConnection: the setters store headers, method, body and
 * timeouts, and execute copies them onto the connection, connects, writes any body and wraps the
 * connection in a SimpleHttpResponse. After execute succeeds, every setter and a second execute
 * throw IllegalStateException.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import android.net.Uri;

import g.b.a.a.b_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SimpleHttpRequest implements HttpRequest {
    protected final Uri uri;

    private final HttpURLConnection connection;
    protected int readTimeout;

    protected int connectTimeout;
    protected Map<String, String> headers = new HashMap<>();
    private boolean executed = false;

    protected HttpMethod method;
    protected String body;

    public SimpleHttpRequest(Uri uri) throws IOException {
        this.uri = uri;
        URL url = new URL(uri.toString());
        // openConnection only creates the connection object; nothing is sent until execute.
        connection = (HttpURLConnection) url.openConnection();
    }

    public HttpResponse execute() throws IOException {
        assertNotExecuted();
        // The method must be set before execute, since a null method fails at toString.
        connection.setRequestMethod(method.toString());
        // Timeouts left at 0 make HttpURLConnection wait without limit.
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);

        for (String header : headers.keySet()) {
            connection.addRequestProperty(header, headers.get(header));
        }

        connection.connect();

        if (body != null) {
            b_2.a(body, connection.getOutputStream());
        }

        // Only reached when connect and the body write succeed, so a failed execute leaves the
        // setters usable.
        executed = true;
        return new SimpleHttpResponse(connection);
    }

    public void addHeader(String headerName, String headerValue) {
        assertNotExecuted();

        // Adding a header name twice keeps only the last value.
        headers.put(headerName, headerValue);
    }

    public void setMethod(HttpMethod method) {
        assertNotExecuted();

        this.method = method;
    }

    public void setBody(String body) {
        assertNotExecuted();

        this.body = body;
    }

    public void setConnectTimeout(int connectTimeout) {
        assertNotExecuted();

        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        assertNotExecuted();

        this.readTimeout = readTimeout;
    }

    private void assertNotExecuted() {
        if (executed) {
            throw new IllegalStateException("ClientHttpRequest already executed");
        }
    }

    @Override
    public String toString() {
        return String.format("%s{method=%s, uri=%s}", getClass().getSimpleName(), method, uri);
    }
}
