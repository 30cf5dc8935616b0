/*
 * Plain mutable request whose URI is fixed at construction while method, body and headers are set
 * afterwards; toString shows only the method and URI.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class SimpleHttpRequest implements HttpRequest {
    private static final String TAG = SimpleHttpRequest.class.getName();
    protected final Uri mUri;
    protected String mBody;
    /**
     * String keys must match exactly, so adding the same header name twice keeps only the last
     * value; getHeaders returns this live map, not a copy.
     */
    protected Map<String, String> mHeaders = new HashMap<>();
    protected HttpMethod mMethod;

    public SimpleHttpRequest(Uri uri) {
        this.mUri = uri;
    }

    @Override
    public void addHeader(String header, String value) {
        mHeaders.put(header, value);
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public HttpMethod getMethod() {
        return mMethod;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public void setBody(String json) {
        // Stored as given; the content is not checked to be JSON.
        this.mBody = json;
    }

    @Override
    public void setMethod(HttpMethod method) {
        this.mMethod = method;
    }

    @Override
    public String toString() {
        return String.format("%s{method=%s, uri=%s}", getClass().getSimpleName(),
                mMethod, mUri
        );
    }
}
