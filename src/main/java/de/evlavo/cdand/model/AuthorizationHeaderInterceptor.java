/*
 * OkHttp interceptor that copies each outgoing request with its Authorization header set to one
 * fixed string, then passes the copy down the chain.
 */
package de.evlavo.cdand.model;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the Authorization header of every request to the given value.
 */
public class AuthorizationHeaderInterceptor implements Interceptor {

    private final String mAuthorization;

    public AuthorizationHeaderInterceptor(String authorization) {
        mAuthorization = authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization value already present rather than adding a second
        // one.
        Request request = chain.request().newBuilder().header("Authorization", mAuthorization).build();
        return chain.proceed(request);
    }
}
