/*
 * Sends JSON requests through a lazily built OkHttp client and maps responses back with Gson. The
 * GET, POST, PUT and DELETE helpers all go through execute(method, uri, class, data, headers),
 * which builds a SimpleHttpRequest and passes it to execute(req, class, headers). That method adds
 * the headers, sends the call through RequestMapper, turns non-2xx codes into
 * HttpStatusCodeException subclasses and parses the body. The client and the default
 * Accept-Language are kept across calls.
 */
package de.evlavo.cdand.model.api.http;

import android.net.Uri;

import de.evlavo.cdand.model.api.http.exception.BadRequestException;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.exception.HttpClientErrorException;
import de.evlavo.cdand.model.api.http.exception.HttpServerErrorException;
import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;
import de.evlavo.cdand.model.api.http.header.AcceptLanguage;
import de.evlavo.cdand.model.api.http.header.HeaderField;
import de.evlavo.cdand.model.mapper.RequestMapper;
import de.evlavo.cdand.util.GsonFactory;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class SimpleRestTemplate {

    private final Gson gson = GsonFactory.get();
    /**
     * Created on the first execute from getClientBuilder(), which subclasses may override to
     * configure the client.
     */
    private OkHttpClient mClient;
    private AcceptLanguage mAcceptLanguageDefault;

    private RequestMapper mReqMapper = new RequestMapper();
    /**
     * Picks the exception by status range: 400-499 gives HttpClientErrorException, 500-599 gives
     * HttpServerErrorException, and anything else, such as 302, gives the plain base class.
     * execute handles 400 and 404 itself before calling this.
     */
    private HttpStatusCodeException exceptionFrom(int respCode, String errorMessage) {
        final HttpStatusCodeException e;

        if (respCode > 399 && respCode < 500) {
            e = new HttpClientErrorException(respCode, errorMessage);
        } else if (respCode > 499 && respCode < 600) {
            e = new HttpServerErrorException(respCode, errorMessage);
        } else {
            e = new HttpStatusCodeException(respCode, errorMessage);
        }

        return e;
    }
    public void delete(Uri uri) {
        execute(HttpMethod.DELETE, uri);
    }

    public <T> T deleteForObject(Uri uri, Class<T> responseClass, HeaderField... headerFields) {
        return execute(HttpMethod.DELETE, uri, responseClass, null, headerFields);
    }

    public <T> T deleteForObject(Uri uri, Class<T> responseClass) {
        return execute(HttpMethod.DELETE, uri, responseClass, null);
    }

    public <T> T execute(SimpleHttpRequest req, Class<T> respClass, HeaderField... headerFields) {
        if (mClient == null) {
            mClient = getClientBuilder().build();
        }

        Response resp = null;
        T parsedBody = null;

        Throwable throwable = null;

        try {
            // Added on every call, even when there is no body; because headers are keyed by name,
            // a HeaderField named Content-Type from the caller replaces it.
            req.addHeader("Content-Type", "application/json");
            boolean hasUserAcceptLanguage = false;

            if (headerFields != null) {
                for (HeaderField hf : headerFields) {
                    // Null entries are skipped, which execute(req) relies on, because it passes
                    // two nulls that become the varargs array.
                    if (hf == null) {
                        continue;
                    }

                    // if one AcceptLanguage is available dont set default
                    if (hf instanceof AcceptLanguage) {
                        hasUserAcceptLanguage = true;
                    }

                    req.addHeader(hf.getName(), hf.getValue());
                }
            }

            // The default language is added only when none of the caller's headers is an
            // AcceptLanguage.
            if (!hasUserAcceptLanguage && mAcceptLanguageDefault != null) {
                req.addHeader(mAcceptLanguageDefault.getName(), mAcceptLanguageDefault.getValue());
            }

            resp = mClient.newCall(mReqMapper.map(req)).execute();
            int code = resp.code();

            // For example, a 404 on GET yields EntityNotFoundException with a message like GET
            // request for "/items" resulted in 404 (Not Found).
            if (code < 200 || code > 299) {
                String templ = "%s request for \"%s\" resulted in %s (%s)";
                String reqMethod = req.getMethod().name();
                String msg = String.format(templ, reqMethod, req.getUri(), code, resp.message());

                if (code == 400) {
                    throw new BadRequestException(msg);
                } else if (code == 404) {
                    throw new EntityNotFoundException(msg);
                } else {
                    throw exceptionFrom(code, msg);
                }
            }

            // The body is read only when a response class is given; otherwise null is returned.
            if (respClass != null) {
                parsedBody = gson.fromJson(resp.body().string(), respClass);
            }
        } catch (Throwable t) {
            // Every failure, including the status exceptions thrown above, is held until finally
            // has closed the response and is then rethrown unchanged; HttpStatusCodeException is a
            // checked IOException, hence sneakyThrow.
            throwable = t;
        } finally {
            if (resp != null) {
                resp.close();
            }
        }

        if (throwable != null) {
            throw sneakyThrow(throwable);
        }

        return parsedBody;
    }

    public void get(Uri uri) {
        execute(HttpMethod.GET, uri);
    }

    public OkHttpClient.Builder getClientBuilder() {
        return new OkHttpClient.Builder();
    }

    public <T> T getForObject(Uri uri, Class<T> responseClass, HeaderField... headerFields) {
        return execute(HttpMethod.GET, uri, responseClass, null, headerFields);
    }

    public <T> T getForObject(Uri uri, Class<T> responseClass) {
        return execute(HttpMethod.GET, uri, responseClass, null);
    }

    public void post(Uri uri, Object data) {
        execute(HttpMethod.POST, uri, null, data);
    }

    public <T> T postForObject(Uri uri, Class<T> response, Object data, HeaderField... headerFields) {
        return execute(HttpMethod.POST, uri, response, data, headerFields);
    }

    public <T> T postForObject(Uri uri, Class<T> response, Object data) {
        return execute(HttpMethod.POST, uri, response, data);
    }

    public void put(Uri uri, Object data) {
        execute(HttpMethod.PUT, uri, null, data);
    }

    public <T> T putForObject(Uri uri, Class<T> response, Object data, HeaderField... headerFields) {
        return execute(HttpMethod.PUT, uri, response, data, headerFields);
    }

    public <T> T putForObject(Uri uri, Class<T> response, Object data) {
        return execute(HttpMethod.PUT, uri, response, data);
    }

    public void setDefaultLanguageAccept(AcceptLanguage acceptLanguage) {
        mAcceptLanguageDefault = acceptLanguage;
    }

    public <T> T execute(HttpMethod method, Uri uri, Class<T> responseClass, Object data) {
        // The cast selects the varargs overload with a null array, which the null check in
        // execute(req, ...) accepts.
        return execute(method, uri, responseClass, data, (HeaderField[])null);
    }

    public <T> T execute(HttpMethod method, Uri uri, Class<T> responseClass, Object data, HeaderField... headerFields) {
        SimpleHttpRequest req = new SimpleHttpRequest(uri);
        req.setMethod(method);

        if (data != null) {
            // A String is sent as the body verbatim and any other object is serialized to JSON by
            // Gson; null data leaves the body unset.
            if (data instanceof String) {
                req.setBody((String)data);
            } else {
                req.setBody(gson.toJson(data));
            }
        }

        return execute(req, responseClass, headerFields);
    }

    public <T> T execute(SimpleHttpRequest req) {
        return execute(req, null, null, null);
    }

    public <T> T execute(HttpMethod method, Uri uri) {
        // The casts select the four-argument overload, so no body is sent and no response is
        // parsed.
        return execute(method, uri, (Class<T>)null, (Object)null);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
