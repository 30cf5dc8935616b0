package de.evlavo.cdand.model.mapper;

import de.evlavo.cdand.model.api.http.PendingHttpRequest;
import de.evlavo.cdand.model.api.http.SimpleHttpRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Turns a SimpleHttpRequest into an OkHttp request: URI, method, headers and the body as JSON (no
 * body when it is null). A PendingHttpRequest is tagged "PENDING", so a failed replay is not
 * stored again.
 */
public class RequestMapper {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public Request map(SimpleHttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUri().toString());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.getBody() == null ? null : RequestBody.create(request.getBody(), JSON);
        builder.method(request.getMethod().name(), body);
        if (request instanceof PendingHttpRequest) {
            builder.tag(PendingHttpRequest.TAG);
        }
        return builder.build();
    }
}
