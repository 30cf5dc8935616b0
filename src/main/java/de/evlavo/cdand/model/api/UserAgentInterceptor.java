/*
 * Adds a User-Agent header to every request made through the OkHttp chain.
 */
package de.evlavo.cdand.model.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.StringUtil;
import unnamed.StringUtils3;

public class UserAgentInterceptor implements Interceptor {

    private final String mUserAgent;

    /**
     * Joins the system http.agent value with the given agent passed to StringUtils3.concat after a
     * space; for example, system "A" and agent "B" give "A B". Either part is skipped when empty.
     */
    public UserAgentInterceptor(String userAgent) {
        String systemUserAgent = System.getProperty("http.agent");
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtil.isEmpty(systemUserAgent) ? "" : systemUserAgent);
        sb.append(StringUtil.isEmpty(userAgent) ? "" : StringUtils3.concat(" ", userAgent));
        mUserAgent = sb.toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // addHeader appends, so a User-Agent already on the request is kept as an extra value.
        Request request = original.newBuilder().addHeader("User-Agent", mUserAgent).build();
        return chain.proceed(request);
    }
}
