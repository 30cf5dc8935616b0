package de.evlavo.cdand.model.api;

import de.evlavo.cdand.model.api.http.HttpMethod;
import de.evlavo.cdand.model.api.http.PendingHttpRequest;
import de.evlavo.cdand.model.api.http.exception.HttpServerErrorException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts requests and checks their eligibility for retry.
 * Requests not marked with {@code PENDING} and also with a special important HTTP method
 * and failing due to network or server errors will be saved in local database
 * for a retry at a later time.
 */
public class PendingRequestInterceptor implements Interceptor {

  private final PendingRequestManager mPendingManager;

  public PendingRequestInterceptor(PendingRequestManager pendingManager) {
    mPendingManager = pendingManager;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // On failure the request may be stored, and the same exception is then rethrown, so the caller
    // still sees the failure.
    IOException exception;
    try {
      return chain.proceed(chain.request());
    } catch (IOException ioe) {
      exception = ioe;
    }
    Request request = chain.request();
    if (eligibleForRetry(request, exception)) {
      mPendingManager.insert(PendingHttpRequest.from(request));
    }
    throw exception;
  }

  private boolean eligibleForRetry(Request request, IOException cause) {
    HttpMethod method = HttpMethod.valueOf(request.method());
    // Only POST and DELETE requests failing with one of the listed exceptions are stored. Requests
    // tagged "PENDING" are never stored again, so a replay that fails does not create a duplicate.
    return !"PENDING".equals(request.tag()) &&
        (HttpMethod.DELETE.equals(method) || HttpMethod.POST.equals(method)) &&
        (cause instanceof UnknownHostException
            || cause instanceof SocketTimeoutException
            || cause instanceof SocketException
            || cause instanceof HttpServerErrorException);
  }
}
