/*
 * Hook that may change a request, then calls execution.execute to continue.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import java.io.IOException;

public interface HttpRequestInterceptor {
    HttpResponse intercept(HttpRequest request, HttpRequestExecution execution) throws IOException;
}
