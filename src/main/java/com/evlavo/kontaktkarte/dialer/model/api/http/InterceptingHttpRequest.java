/*
 * Runs each added interceptor in turn before sending: each one gets the request and a
 * RequestExecution whose execute moves on to the next, and after the last a fresh
 * SimpleHttpRequest is built from this object's fields and sent.
 */
package com.evlavo.kontaktkarte.dialer.model.api.http;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InterceptingHttpRequest extends SimpleHttpRequest {

    public InterceptingHttpRequest(Uri uri) throws IOException {
        super(uri);
    }

    List<HttpRequestInterceptor> interceptors = new ArrayList<>();

    @Override
    public HttpResponse execute() throws IOException {
        // A new RequestExecution per call gives each execute its own iterator, starting at the
        // first interceptor.
        return new RequestExecution(this).execute(this);
    }

    class RequestExecution implements HttpRequestExecution {

        private final Iterator<HttpRequestInterceptor> iterator;

        RequestExecution(InterceptingHttpRequest request) {
            this.iterator = request.interceptors.iterator();
        }

        public HttpResponse execute(HttpRequest request) throws IOException {
            // If an interceptor passes null onward, nothing is sent and null is returned.
            return this.iterator.hasNext()
                    ? this.iterator.next().intercept(request, this)
                    : request == null ?
                    null :
                    new SimpleHttpRequestBuilder(uri).addHeaders(headers).setMethod(method).setBody(body).
                            setConnectTimeout(connectTimeout).setReadTimeout(readTimeout).build().execute();
        }
    }

    public void addInterceptor(HttpRequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }
}
