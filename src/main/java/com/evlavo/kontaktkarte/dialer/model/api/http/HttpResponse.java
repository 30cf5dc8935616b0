/*
 * Read side of one HTTP exchange: status, headers and body as a stream or as text, with close
 * ending the exchange.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse {
    int getStatusCode() throws IOException;
    String getStatusMessage() throws IOException;

    InputStream getBodyStream() throws IOException;
    String getBody() throws IOException;

    String getHeader(String headerName);
    String getEncoding();

    void close();
}
