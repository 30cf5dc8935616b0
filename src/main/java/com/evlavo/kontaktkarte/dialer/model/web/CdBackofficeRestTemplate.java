/*
 * Sets up the REST template for backoffice calls. Accept-Language is limited to the language part.
 * The OkHttp builder inherited from DefaultRestTemplate also gains a basic-auth interceptor, whose
 * credentials come from string resources, and certificate pinning for three hosts. Because
 * getClientBuilder calls super first, the parent's timeouts, cache, user agent and no-retry
 * setting stay in place, and these settings are added on top.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import android.content.Context;

import de.evlavo.cdand.model.api.DecodeUtilBasicAuthInterceptor;
import de.evlavo.cdand.model.api.http.header.AcceptLanguage;

import res.StringRes;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class CdBackofficeRestTemplate extends DefaultRestTemplate
{
    public CdBackofficeRestTemplate(Context pContext)
    {
        super(pContext);
        setDefaultLanguageAccept(AcceptLanguage.LANGUAGE_ONLY);
    }

    @Override
    protected OkHttpClient.Builder getClientBuilder()
    {
        OkHttpClient.Builder builder = super.getClientBuilder();

        // OkHttp runs application interceptors in the order they were added, so this one runs
        // after the parent's user-agent interceptor.
        builder.addInterceptor(
                new DecodeUtilBasicAuthInterceptor(mContext.getString(StringRes.backofficeAuthUser),
                        mContext.getString(StringRes.backofficeAuthPassword)));

        // OkHttp accepts a connection to a listed host only if its certificate chain contains one
        // of that host's SHA-256 pins. The last two pins are the same for all three hosts. Hosts
        // that are not listed are not pinned.
        CertificatePinner certificatePinner =
                new CertificatePinner.Builder()
                        .add("dev.backoffice.service.example", "sha256/YCU2HO6AFGjZkQVo2xAHNmlxhud2Nuw67vv4x4wED/w=",
                                "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",
                                "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                        .add("preview.backoffice.service.example", "sha256/BwLw5AylIy1GtWVOPmiCqr6Yka0oZzhaDOnkESaS2hQ=",
                                "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",
                                "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                        .add("backoffice.service.example", "sha256/XNlbYp47/P7p672FiXkMvwCN/Xnh+R3apazzcywVazM=",
                                "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",
                                "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                        .build();
        builder.certificatePinner(certificatePinner);

        return builder;
    }
}
