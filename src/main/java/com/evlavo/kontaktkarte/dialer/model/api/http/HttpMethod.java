/*
 * HTTP verbs whose names become the connection's request method.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

public enum HttpMethod {
    GET, POST, HEAD, OPTIONS, PUT, PATCH, DELETE, TRACE
}
