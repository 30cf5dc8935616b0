package de.evlavo.cdand.util;

import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Phone numbers over libphonenumber, read in the country the phone is in: the network country,
 * else the SIM country, else the default locale's country.
 */
public class PhoneNumberUtil {

    public static final com.google.i18n.phonenumbers.PhoneNumberUtil sUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

    private static TelephonyManager sTelephonyManager;

    protected PhoneNumberUtil() {
    }

    public static void setTelephonyManager(TelephonyManager telephonyManager) {
        sTelephonyManager = telephonyManager;
    }

    /**
     * ISO 3166 two-letter code in upper case, e.g. "DE"; empty when nothing is known.
     */
    public static String getActualCountry() {
        String country = null;
        if (sTelephonyManager != null) {
            country = sTelephonyManager.getNetworkCountryIso();
            if (country == null || country.isEmpty()) {
                country = sTelephonyManager.getSimCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }

    /**
     * @return the number read in the actual country, or null when it cannot be parsed.
     */
    public static Phonenumber.PhoneNumber parse(String number) {
        if (number == null) {
            return null;
        }
        try {
            return sUtil.parse(number, getActualCountry());
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * E.164 form, e.g. "030 123456" in Germany gives "+4930123456". Null when the number cannot
     * be parsed or cannot be a phone number.
     */
    public static String normalizeIfPossible(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        if (parsed == null || !sUtil.isPossibleNumber(parsed)) {
            return null;
        }
        return sUtil.format(parsed, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public static boolean isValidNumber(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        return parsed != null && sUtil.isValidNumber(parsed);
    }

    /**
     * Where the number is from: the name of its region in the default locale, or null.
     */
    public static String getDescriptionForNumber(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        if (parsed == null) {
            return null;
        }
        String region = sUtil.getRegionCodeForNumber(parsed);
        if (region == null || com.google.i18n.phonenumbers.PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region)) {
            return null;
        }
        return new Locale("", region).getDisplayCountry();
    }

    /**
     * Prefixes the GSM code that hides the caller id for one call: "#31#" + number.
     */
    public static String convertToSuppressCallerId(String number) {
        return "#31#" + number;
    }
}
