/*
 * A request that collects headers, method, body and timeouts, then sends them through execute,
 * which returns the response.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import java.io.IOException;

public interface HttpRequest {
    void addHeader(String headerName, String value);
    void setMethod(HttpMethod httpMethod);
    void setBody(String jsonObject);

    void setConnectTimeout(int connectTimeout);
    void setReadTimeout(int readTimeout);

    HttpResponse execute() throws IOException;
}
