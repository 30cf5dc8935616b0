package com.evlavo.kontaktkarte.dialer.model.api;

import com.evlavo.kontaktkarte.dialer.model.SemanticVersion;
import com.evlavo.kontaktkarte.dialer.model.VersionService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import unnamed.AppLogger;

public class VersionCheckInterceptor implements Interceptor {

    private final static String MIN_VERSION_FIELD = "X-CleverDialer-AndroidApp-Min-Version";
    private final VersionService mVersionService;

    public VersionCheckInterceptor(VersionService versionService) {
        mVersionService = versionService;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is always sent first, because the minimum version is only known from the
        // response.
        Response response = chain.proceed(chain.request());

        // Parse version from response header
        SemanticVersion remoteMinVersion = null;
        String responseHeaderString = response.header(MIN_VERSION_FIELD);
        // A missing header, or one SemanticVersion rejects, is logged or ignored and the response
        // is returned unchanged.
        if (responseHeaderString != null) {
            try {
                remoteMinVersion = SemanticVersion.fromString(responseHeaderString);
            } catch (IllegalArgumentException e) {
                AppLogger.error("VersionCheckInterceptor", "Invalid version format", e);
            }
        }

        // Check if version is ok
        if (remoteMinVersion != null && !mVersionService.isSupported(remoteMinVersion)) {
            // Thrown in place of the response when the version service does not support the
            // server's minimum. The response is closed first, so the chain can be proceeded again.
            response.close();
            throw new VersionNotSupportedException();
        }

        return response;
    }
}
