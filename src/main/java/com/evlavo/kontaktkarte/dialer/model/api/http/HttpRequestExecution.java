/*
 * Next step of an interceptor chain; execute passes the request onward.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import java.io.IOException;

public interface HttpRequestExecution {
    HttpResponse execute(HttpRequest request) throws IOException;
}
