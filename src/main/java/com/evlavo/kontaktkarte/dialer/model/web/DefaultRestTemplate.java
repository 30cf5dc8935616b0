/*
 * A base REST template that tunes the OkHttp builder from SimpleRestTemplate. It sets short
 * timeouts, a disk cache in the app cache directory, a composed user-agent header and no retry on
 * connection failure. Subclasses override getClientBuilder and call super to extend it. They may
 * use mContext, which the constructor stores.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import appinfo.AppInfo;

import android.content.Context;
import android.content.pm.PackageManager;

import de.evlavo.cdand.model.api.UserAgentInterceptor;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;

import java.util.concurrent.TimeUnit;

import res.StringRes;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import logging.Logger;

public class DefaultRestTemplate extends SimpleRestTemplate
{
    /**
     * This limit is used for both connect and read, so each of those phases fails after 6 seconds
     * without progress.
     */
    static final int TIMEOUT_IN_SECONDS = 6;
    protected Context mContext;

    public DefaultRestTemplate(Context pContext)
    {
        mContext = pContext;
    }

    @Override
    protected OkHttpClient.Builder getClientBuilder()
    {
        OkHttpClient.Builder builder = super.getClientBuilder();

        builder.connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS).readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);

        // 10 * 1024 * 1024 = 10,485,760 bytes, a cap of 10 MiB.
        builder.cache(new Cache(mContext.getCacheDir(), 10 * 1024 * 1024));

        String baseUserAgent = mContext.getString(StringRes.userAgentName);

        StringBuilder userAgentBuilder = new StringBuilder();
        userAgentBuilder.append(baseUserAgent);

        try
        {
            String applicationVersion = AppInfo.getVersionName(mContext);
            userAgentBuilder.append("/").append(applicationVersion);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            Logger.error(e);
        }

        // For example, name N, version 1.2 and Android string A give "N/1.2 (A; N)". If a lookup
        // fails, its part is left out, so a missing version gives "N (A; N)".
        userAgentBuilder.append(" (");

        try
        {
            String androidVersion = AppInfo.getAndroidVersion(mContext);
            userAgentBuilder.append(androidVersion).append("; ");
        }
        catch(PackageManager.NameNotFoundException e)
        {
            Logger.error(e);
        }

        userAgentBuilder.append(baseUserAgent).append(")");
        builder.addInterceptor(new UserAgentInterceptor(userAgentBuilder.toString()));

        // don't re-try on connection failure
        builder.retryOnConnectionFailure(false);

        return builder;
    }
}
