/*
 * Sends JSON REST calls: execute turns the body into JSON with Gson, builds an
 * InterceptingHttpRequest with the registered interceptors and optional timeout, sends it, turns
 * statuses outside 2xx into exceptions and parses the body into the requested type. The verb
 * helpers only fix the method and whether a type is expected, and those without a type return
 * nothing. Interceptors and the timeout apply to every later call.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import android.net.Uri;

import com.google.gson.Gson;
import com.evlavo.kontaktkarte.dialer.util.GsonFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleRestTemplate {

    private final Gson gson = GsonFactory.create();
    private List<HttpRequestInterceptor> interceptors = new ArrayList<>();
    /**
     * Null keeps the connection defaults; otherwise the same value, in milliseconds, is used for
     * both the connect and the read timeout.
     */
    private Integer requestTimeout;

    public void get(Uri uri) throws IOException {
        execute(HttpMethod.GET, uri, null, null);
    }

    public void post(Uri uri, Object body) throws IOException {
        execute(HttpMethod.POST, uri, null, body);
    }

    public void put(Uri uri, Object body) throws IOException {
        execute(HttpMethod.PUT, uri, null, body);
    }

    public void delete(Uri uri) throws IOException {
        execute(HttpMethod.DELETE, uri, null, null);
    }

    public <T> T getForObject(Uri uri, Class<T> responseType) throws IOException {
        return execute(HttpMethod.GET, uri, responseType, null);
    }

    public <T> T postForObject(Uri uri, Class<T> responseType, Object body) throws IOException {
        return execute(HttpMethod.POST, uri, responseType, body);
    }


    public <T> T putForObject(Uri uri, Class<T> responseType, Object body) throws IOException {
        return execute(HttpMethod.PUT, uri, responseType, body);
    }

    public <T> T deleteForObject(Uri uri, Class<T> responseType) throws IOException {
        return execute(HttpMethod.DELETE, uri, responseType, null);
    }


    public <T> T execute(HttpMethod method, Uri url) throws IOException {
        return execute(method, url, null, null);
    }

    public <T> T execute(HttpMethod method, Uri url, Class<T> responseType, Object requestBody) throws IOException {
        HttpResponse response = null;

        try {
            InterceptingHttpRequest request = new InterceptingHttpRequest(url);
            request.setMethod(method);
            if (requestBody != null) {
                request.setBody(this.gson.toJson(requestBody));
            }
            // Content-Type is set on every request, even one with no body.
            request.addHeader("Content-Type", "application/json");

            if (requestTimeout != null) {
                request.setConnectTimeout(requestTimeout);
                request.setReadTimeout(requestTimeout);
            }

            // Interceptors run in the order they were registered.
            for (HttpRequestInterceptor interceptor : interceptors) {
                request.addInterceptor(interceptor);
            }

            response = request.execute();

            // A null response comes back when an interceptor returns null or passes a null request
            // onward.
            if (response == null) {
                throw new EntityNotFoundException("entity not found");
            }

            int code = response.getStatusCode();
            if (code < 200 || code > 299) {
                String statusMessage = response.getStatusMessage();
                String message =
                        String.format(
                                "%s request for \"%s\" resulted in %s (%s)",
                                method.name(),
                                url,
                                code,
                                statusMessage == null ? "no message" : statusMessage
                        );

                // Example: a GET answered with 404 and the status message "Not Found" raises
                // EntityNotFoundException with "GET request for "<uri>" resulted in 404 (Not
                // Found)"; a 400 gives BadRequestException, and other codes give a plain
                // IOException.
                switch (code) {
                    case 400:
                        throw new BadRequestException(message);
                    case 404:
                        throw new EntityNotFoundException(message);
                    default:
                        throw new IOException(message);
                }


            }

            // With a null responseType the body is never read and the method returns null.
            if (responseType != null) {
                String json = response.getBody();
                return this.gson.fromJson(json, responseType);
            }
        } finally {
            // Runs on success and on every thrown exception, so once a response exists its
            // connection is disconnected either way.
            if (response != null) {
                response.close();
            }
        }

        return null;
    }

    public void registerInterceptor(HttpRequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void setRequestTimeout(Integer requestTimeout) {
        this.requestTimeout = requestTimeout;
    }
}
