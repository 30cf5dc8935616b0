/*
 * Reads the default locale's language code and the default time zone ID on every call, so later
 * changes to either default are picked up.
 */
package unnamed;

import java.util.Locale;
import java.util.TimeZone;

public final class LocaleInfoProvider implements DeviceLocaleSource {
    @Override
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language;
    }

    @Override
    public String getTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        return id;
    }
}
