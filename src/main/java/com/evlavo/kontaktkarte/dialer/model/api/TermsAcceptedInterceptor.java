/*
 * OkHttp interceptor that refuses each request before it is sent unless a preference flag skips
 * the checks or the stored terms state allows it. It refuses by throwing IOException subclasses,
 * which the caller sees as a failed call.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import com.evlavo.kontaktkarte.dialer.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import unnamed.BlockFilterPreferences;
import unnamed.WorkTypeConverters;

public class TermsAcceptedInterceptor implements Interceptor {
    private final BlockFilterPreferences mPreferences;

    public TermsAcceptedInterceptor(BlockFilterPreferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A true value here, with the bool resource as default, skips both terms checks.
        if (!mPreferences.getBooleanPrefFromResource(R.string.pref_default_deep_linking, R.bool.pref_default_deep_linking)) {
            // If terms have not been accepted yet don't make any http requests
            if (!mPreferences.getBooleanPref("tourFinished")) {
                // Tour state is checked first, so an unfinished tour gives this exception even if
                // the terms are also invalid.
                throw new TermsNotAcceptedException();
            } else if (!WorkTypeConverters.isTermsValid(mPreferences)) {
                throw new TermsNoLongerValidException();
            }
        }

        return chain.proceed(chain.request());
    }
}
