/*
 * Status exception for 5xx responses that keeps the code and message.
 */
package de.evlavo.cdand.model.api.http.exception;

public class HttpServerErrorException extends HttpStatusCodeException {
    public HttpServerErrorException(int status, String message) {
        super(status, message);
    }
}
