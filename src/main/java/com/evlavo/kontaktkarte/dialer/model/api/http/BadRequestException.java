/*
 * IOException that SimpleRestTemplate throws for an HTTP 400 status.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import java.io.IOException;

public class BadRequestException extends IOException {

    public BadRequestException(String message) {
        super(message);
    }
}
