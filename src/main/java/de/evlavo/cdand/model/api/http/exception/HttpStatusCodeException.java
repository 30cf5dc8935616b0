/*
 * Checked IOException that carries the HTTP status code alongside its message; base of the client
 * and server error exceptions.
 */
package de.evlavo.cdand.model.api.http.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final int mStatus;

    public HttpStatusCodeException(int status, String statusMessage) {
        super(statusMessage);

        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
