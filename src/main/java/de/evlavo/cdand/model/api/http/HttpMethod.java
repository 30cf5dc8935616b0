package de.evlavo.cdand.model.api.http;

/**
 * The name of each constant is sent as the request method token.
 */
public enum HttpMethod {
    GET, POST, HEAD, OPTIONS, PUT, PATCH, DELETE, TRACE
}
