/*
 * Accept-Language header value built from the JVM default locale, with English fallbacks when the
 * locale gives no tag. Both constants are computed once at class load, so later locale changes do
 * not reach them.
 */
package de.evlavo.cdand.model.api.http.header;

import java.util.Locale;

import unnamed.StringUtil;
import unnamed.StringUtils3;

public class AcceptLanguage implements HeaderField {
    /**
     * These are compile-time constants, so the static factory calls below can use them during
     * class initialization.
     */
    private static final String DEFAULT_LANGUAGE_AND_COUNTRY = "en-US";
    private static final String DEFAULT_LANGUAGE = "en";
    public static final AcceptLanguage LANGUAGE_AND_COUNTRY = languageAndCountry();
    public static final AcceptLanguage LANGUAGE_ONLY = languageOnly();

    private final String mLanguageTag;

    public AcceptLanguage(String languageTag) {
        this.mLanguageTag = languageTag;
    }

    @Override
    public String getName() {
        return "Accept-Language";
    }

    @Override
    public String getValue() {
        return mLanguageTag;
    }

    public static AcceptLanguage languageAndCountry() {
        String tag = Locale.getDefault().toLanguageTag();

        // If the full tag is empty, it is rebuilt from the language and country; only when the
        // language is empty as well does it become en-US.
        if (StringUtil.isEmpty(tag)) { // fall back to language and country
            tag = Locale.getDefault().getLanguage();

            if (StringUtil.isEmpty(tag)) {
                tag = DEFAULT_LANGUAGE_AND_COUNTRY;
            } else {
                String country = Locale.getDefault().getCountry();

                if (StringUtil.isNotEmpty(country)) {
                    tag = StringUtils3.join(tag, "-", country);
                }
            }
        }

        return new AcceptLanguage(tag);
    }

    public static AcceptLanguage languageOnly() {
        String tag = Locale.getDefault().getLanguage();
        
        // An empty language falls back to en.
        if (!StringUtil.isNotEmpty(tag)) {
            tag = DEFAULT_LANGUAGE;
        }

        return new AcceptLanguage(tag);
    }
}
