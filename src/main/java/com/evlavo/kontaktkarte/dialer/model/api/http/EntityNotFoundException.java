/*
 * IOException for an HTTP 404 status or a null response.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import java.io.IOException;

public class EntityNotFoundException extends IOException {

    public EntityNotFoundException(String message) {
        super(message);
    }
}
