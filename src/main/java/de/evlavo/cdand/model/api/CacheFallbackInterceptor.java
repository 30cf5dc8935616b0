/*
 * Sends each request to the network first and uses the HTTP cache only when the network attempt
 * throws an IOException. A successful network response or an HTTP error response is returned
 * unchanged. For the fallback, the max-stale and max-age limits of the caller's request are copied
 * onto an only-if-cached request; if that cached answer is not successful, it is closed and the
 * original exception is rethrown.
 */
package de.evlavo.cdand.model.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheFallbackInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response response = null;
    IOException exception = null;
    Request request = chain.request();
    try {
      // An empty CacheControl clears the caller's cache directives for the network attempt; the
      // original request keeps them for the fallback.
      Request networkRequest = request.newBuilder()
          .cacheControl(new CacheControl.Builder().build())
          .build();
      response = chain.proceed(networkRequest);
    } catch (IOException ioe) {
      exception = ioe;
    }
    if (response != null && response.isSuccessful()) {
      return response;
    }
    if (exception != null) {
      return tryCacheFallback(chain, request, exception);
    }
    return response;
  }

  private Response tryCacheFallback(Chain chain, Request request, IOException originalException) throws IOException {
    CacheControl.Builder builder = new CacheControl.Builder().onlyIfCached();
    applyCacheControlParameters(request.cacheControl(), builder);
    request = request.newBuilder()
        .cacheControl(builder.build())
        .build();
    Response response = chain.proceed(request);
    if (!response.isSuccessful()) {
      response.close();
      throw originalException;
    }
    return response;
  }

  private void applyCacheControlParameters(CacheControl from, CacheControl.Builder to) {
    // Only positive limits are copied, because OkHttp reports an absent directive as -1; for
    // example, max-stale=3600 lets the fallback accept a cached response up to one hour stale.
    if (from.maxStaleSeconds() > 0) {
      to.maxStale(from.maxStaleSeconds(), TimeUnit.SECONDS);
    }
    if (from.maxAgeSeconds() > 0) {
      to.maxAge(from.maxAgeSeconds(), TimeUnit.SECONDS);
    }
  }
}
