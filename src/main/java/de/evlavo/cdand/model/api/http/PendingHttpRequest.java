/*
 * Adds a nullable numeric id to a plain request, and converts an OkHttp Request into one by
 * copying its URL, method and UTF-8 body but not its headers.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import java.io.IOException;

import okhttp3.Request;
import okio.Buffer;

public class PendingHttpRequest extends SimpleHttpRequest {
    public static final String TAG = "PENDING";
    private Long mId;

    public PendingHttpRequest(Uri uri) {
        super(uri);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String toString() {
        return String.format("%s{id=%s, method=%s, uri=%s}", getClass().getSimpleName(),
                mId, mMethod, mUri
        );
    }


    /**
     *
     * @param request okHttp request
     *
     * @return the request body as a string, or null if the request has no body
     */
    private static String bodyToStringOrNull(Request request) {
        if (request.body() != null) {
            Request copy = request.newBuilder().build();
            // Writes the body into an in-memory okio Buffer and decodes it as UTF-8; an
            // IOException from writeTo leaves unchecked through sneakyThrow.
            Buffer buffer = new Buffer();
            try {
                copy.body().writeTo(buffer);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            return buffer.readUtf8();
        }

        return null;
    }

    public static PendingHttpRequest from(Request okhttpReq) {
        PendingHttpRequest request = new PendingHttpRequest(Uri.parse(okhttpReq.url().toString()));
        // valueOf needs the OkHttp method string, such as "GET", to match an HttpMethod constant
        // name exactly.
        request.setMethod(HttpMethod.valueOf(okhttpReq.method()));
        request.setBody(bodyToStringOrNull(okhttpReq));

        return request;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // E is inferred as RuntimeException at the call site, so the checked exception escapes
        // without a throws clause; the return type lets callers write throw sneakyThrow(e).
        throw (E) throwable;
    }
}
