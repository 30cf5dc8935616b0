package com.evlavo.kontaktkarte.dialer.model.api;

import android.os.Build;

import com.evlavo.kontaktkarte.dialer.model.api.http.HttpRequest;
import com.evlavo.kontaktkarte.dialer.model.api.http.HttpRequestExecution;
import com.evlavo.kontaktkarte.dialer.model.api.http.HttpRequestInterceptor;
import com.evlavo.kontaktkarte.dialer.model.api.http.HttpResponse;

import g.b.a.b.d_2;

import java.io.IOException;
import java.util.Locale;

/**
 * Adds an Accept-Language header built from the device's default locale to each request it
 * intercepts, then passes the request down the chain.
 */
public class LanguageHeaderInterceptor implements HttpRequestInterceptor {

    private static final String DEFAULT_VALUE = "en-US";

    @Override
    public HttpResponse intercept(HttpRequest request, HttpRequestExecution execution) throws IOException {
        // The tag is read on every request, so a locale change applies from the next call on.
        request.addHeader("Accept-Language", getLanguageTag());
        return execution.execute(request);
    }

    /**
     * Uses the API features from Android 5.0 (Lollipop) to get the language tag if available,
     * otherwise falls back to {@link #getLanguageTagPreLollipop()}.
     *
     * @return A formatted language header string.
     */
    private String getLanguageTag() {
        String languageString;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // toLanguageTag needs API 21 and yields a tag such as "de-CH".
            languageString = Locale.getDefault().toLanguageTag();
        } else {
            languageString = getLanguageTagPreLollipop();
        }

        return languageString;
    }

    /**
     * Gets the language tag in a pre Lollipop way. If the language is blank it defaults to "en-US".
     *
     * @return A formatted language header string.
     */
    private String getLanguageTagPreLollipop() {
        String languageString;

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        // When d_2.b accepts the language, DEFAULT_VALUE is sent instead. When it accepts the
        // country, the country part is left off, giving just "de".
        if (d_2.b(language)) {
            languageString = DEFAULT_VALUE;
        } else {
            languageString = language + (d_2.b(country) ? "" : ("-" + country));
        }

        return languageString;
    }
}
