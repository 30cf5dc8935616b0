/*
 * Reads status, headers and body from a connection that SimpleHttpRequest has already sent, and
 * disconnects it on close.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import g.b.a.a.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;

public class SimpleHttpResponse implements HttpResponse {
    private final HttpURLConnection connection;

    public SimpleHttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int getStatusCode() throws IOException {
        return connection.getResponseCode();
    }

    public String getStatusMessage() throws IOException {
        return connection.getResponseMessage();
    }

    public InputStream getBodyStream() throws IOException {
        InputStream errorStream = connection.getErrorStream();
        // The error stream is non-null when the server answered with an error status and sent a
        // body, so error bodies are read through the same call as normal ones.
        return errorStream == null ? connection.getInputStream() : errorStream;
    }

    public String getBody() throws IOException {
        StringWriter body = new StringWriter();
        // The Content-Encoding header value, possibly null, is passed to b_2.a with the stream and
        // the writer.
        b_2.a(getBodyStream(), body, getEncoding());
        return body.toString();
    }

    public String getHeader(String headerName) {
        return connection.getHeaderField(headerName);
    }

    @Override
    public String getEncoding() {
        return connection.getContentEncoding();
    }

    public void close() {
        connection.disconnect();
    }
}
