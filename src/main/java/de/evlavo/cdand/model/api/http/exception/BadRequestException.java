/*
 * Client error fixed at status 400, which SimpleRestTemplate throws for Bad Request responses.
 */
package de.evlavo.cdand.model.api.http.exception;

import java.net.HttpURLConnection;

public class BadRequestException extends HttpClientErrorException {
    public BadRequestException(String errorMessage) {
        super(HttpURLConnection.HTTP_BAD_REQUEST, errorMessage);
    }
}
