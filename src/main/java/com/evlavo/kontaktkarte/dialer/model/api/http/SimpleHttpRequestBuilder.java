/*
 * Fluent wrapper around one SimpleHttpRequest made in the constructor: each setter forwards to
 * that request and returns the builder, and build hands back the same instance every time, so
 * changes made after build still reach it.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public class SimpleHttpRequestBuilder {
    private final SimpleHttpRequest request;

    public SimpleHttpRequestBuilder(Uri uri) throws IOException {
        request = new SimpleHttpRequest(uri);
    }

    public SimpleHttpRequestBuilder addHeader(String headerName, String value) {
        request.addHeader(headerName, value);
        return this;
    }

    public SimpleHttpRequestBuilder addHeaders(Map<String, String> headers) {
        // A null map is ignored; otherwise each entry is added, replacing any header of the same
        // name.
        if ((headers != null)) {
            for (String key : headers.keySet()) {
                request.addHeader(key, headers.get(key));
            }
        }

        return this;
    }

    public SimpleHttpRequestBuilder setMethod(HttpMethod method) {
        request.setMethod(method);
        return this;
    }

    public SimpleHttpRequestBuilder setBody(String jsonObject) {
        request.setBody(jsonObject);
        return this;
    }

    public SimpleHttpRequestBuilder setConnectTimeout(int connectTimeout) {
        request.setConnectTimeout(connectTimeout);
        return this;
    }

    public SimpleHttpRequestBuilder setReadTimeout(int readTimeout) {
        request.setReadTimeout(readTimeout);
        return this;
    }

    /**
     * Once the returned request has executed, further builder setters throw IllegalStateException.
     */
    public SimpleHttpRequest build() {
        return request;
    }
}
