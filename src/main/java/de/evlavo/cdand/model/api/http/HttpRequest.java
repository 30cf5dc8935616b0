/*
 * Mutable HTTP request contract: a fixed URI plus a method, a body and named header values that
 * can be set.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import java.util.Map;

public interface HttpRequest {
    void addHeader(String header, String value);

    String getBody();

    Map<String, String> getHeaders();

    HttpMethod getMethod();

    Uri getUri();

    void setBody(String json);

    void setMethod(HttpMethod method);
}
