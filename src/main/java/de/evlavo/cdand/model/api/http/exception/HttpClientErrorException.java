/*
 * Status exception for 4xx responses and parent of the 400 and 404 exceptions.
 */
package de.evlavo.cdand.model.api.http.exception;

public class HttpClientErrorException extends HttpStatusCodeException {
    public HttpClientErrorException(int status, String errorMessage) {
        super(status, errorMessage);
    }
}
