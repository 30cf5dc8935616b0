/*
 * Client error fixed at status 404, which SimpleRestTemplate throws for Not Found responses.
 */
package de.evlavo.cdand.model.api.http.exception;

import java.net.HttpURLConnection;

public class EntityNotFoundException extends HttpClientErrorException {
    public EntityNotFoundException(String errorMessage) {
        super(HttpURLConnection.HTTP_NOT_FOUND, errorMessage);
    }
}
