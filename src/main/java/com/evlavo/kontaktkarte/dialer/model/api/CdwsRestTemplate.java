/*
 * Configures the HTTP client behind ApiClient. The constructor sets LANGUAGE_AND_COUNTRY as the
 * default Accept-Language, and getClientBuilder adds timeouts, a disk cache, a user-agent string,
 * certificate pinning and a chain of interceptors on top of SimpleRestTemplate's builder. The
 * terms and version interceptors and the pending-request manager come from the constructor, so
 * every client built from this template shares them.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.model.api.CacheFallbackInterceptor;
import de.evlavo.cdand.model.api.CdwsCertificateUtil;
import de.evlavo.cdand.model.api.DecodeUtilBasicAuthInterceptor;
import de.evlavo.cdand.model.api.PendingRequestInterceptor;
import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.model.api.UserAgentInterceptor;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;
import de.evlavo.cdand.model.api.http.header.AcceptLanguage;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import unnamed.AppLogger;
import unnamed.StringUtils3;
import unnamed.ValueUnwrapper;

public class CdwsRestTemplate extends SimpleRestTemplate {

  /**
   * Applied separately to connecting and to reading, so a slow request can take up to about 12
   * seconds before failing.
   */
  static final int TIMEOUT_IN_SECONDS = 6;

  private final Context mContext;

  private final PendingRequestManager mPendingRequestManager;

  private final TermsAcceptedInterceptor mTermsInterceptor;
  private final VersionCheckInterceptor mVersionInterceptor;

  public CdwsRestTemplate(
      Context context,
      PendingRequestManager pendingRequestManager,
      TermsAcceptedInterceptor termsInterceptor,
      VersionCheckInterceptor versionCheckInterceptor) {
    mContext = context;
    mTermsInterceptor = termsInterceptor;
    mVersionInterceptor = versionCheckInterceptor;
    mPendingRequestManager = pendingRequestManager;

    setDefaultLanguageAccept(AcceptLanguage.LANGUAGE_AND_COUNTRY);
  }

  @Override
  public OkHttpClient.Builder getClientBuilder() {
    OkHttpClient.Builder builder = super.getClientBuilder();

    builder.connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
    builder.readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);

    // 10 * 1024 * 1024 = 10,485,760 bytes of response cache in the app's cache directory.
    builder.cache(new Cache(mContext.getCacheDir(), 10 * 1024 * 1024));

    String partnerId = mContext.getString(R.string.partnerId);
    // The result has the form <partner>/<version> (<device>; <partner>). If the version lookup
    // throws, "/<version>" is left out; if the device lookup throws, "<device>; " is dropped,
    // leaving "(<partner>)".
    StringBuilder userAgent = StringUtils3.createBuilder(partnerId);

    try {
      // The helpers declare no checked exception; this keeps the catch clause legal.
      if (false) {
        throw (PackageManager.NameNotFoundException) null;
      }
      String app = ValueUnwrapper.getPackageInfo(mContext).versionName;
      userAgent.append("/").append(app);
    } catch (PackageManager.NameNotFoundException e) {
      AppLogger.logError(e);
    }

    userAgent.append(" (");
    try {
      if (false) {
        throw (PackageManager.NameNotFoundException) null;
      }
      userAgent.append(ValueUnwrapper.getDeviceInfo(mContext)).append("; ");
    } catch (PackageManager.NameNotFoundException e) {
      AppLogger.logError(e);
    }
    userAgent.append(partnerId).append(")");

    // OkHttp runs application interceptors in the order added, so the cache fallback sees each
    // request first and the pending-request interceptor last before the network.
    builder.addInterceptor(new CacheFallbackInterceptor());
    builder.addInterceptor(new UserAgentInterceptor(userAgent.toString()));
    // A failed connection is reported to the caller instead of being retried silently.
    builder.retryOnConnectionFailure(false);
    builder.addInterceptor(mTermsInterceptor);
    builder.addInterceptor(mVersionInterceptor);
    builder.addInterceptor(new DecodeUtilBasicAuthInterceptor(mContext.getString(R.string.auth), mContext.getString(R.string.key)));
    builder.addInterceptor(new PendingRequestInterceptor(mPendingRequestManager));
    // Connections to servers whose certificates do not match the pinner set are rejected.
    builder.certificatePinner(CdwsCertificateUtil.CDWS_CERTIFICATE_PINNER);

    return builder;
  }
}
