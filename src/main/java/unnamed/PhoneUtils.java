package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.Country;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

import de.evlavo.cdand.util.PhoneNumberUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * Phone number helpers built on PhoneNumberUtil; all members are static and the class is never
 * instantiated.
 */
public abstract class PhoneUtils extends PhoneNumberUtil {

    public static final HashSet invalidNumbers = new HashSet<>(Arrays.asList("-1", "-2", "-3"));

    /**
     * Get a country's call prefix from its number e.g "+99"
     *
     * @param number A phone number
     * @return The country calling code or empty if not found.
     */
    public static String toCountryCodeString(String number) {
        // Stays empty when parsing throws; otherwise "+" followed by the parsed country code.
        String iso = "";
        try {
            iso = "+" + PhoneNumberUtil.sUtil.parse(number, null).getCountryCode();
        } catch (NumberParseException e) { /* ignore */ }
        return iso;
    }

    /**
     * Runs the getprop shell command and returns only its first output line. Returns "" if an
     * IOException occurs, and null if the command prints nothing.
     */
    public static String getSystemProperty(String propName) {
        String line = "";
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            line = input.readLine();
            p.destroy();
            input.close();
        } catch (IOException e) {
            AppLogger.log("i51", "", e);
        }
        return line;
    }

    /**
     * Get a lists of supported countries
     *
     * @return a lists of supported countries
     */
    public static ArrayList getCountries() {
        // Adds one entry per supported region, so regions that share a calling code each get their
        // own entry. The order follows the set's iteration order.
        ArrayList countries = new ArrayList<>();
        Iterator iterator = Collections.unmodifiableSet(PhoneNumberUtil.sUtil.getSupportedRegions())
                .iterator();
        while (iterator.hasNext()) {
            String regionCode = (String) iterator.next();
            int code = PhoneNumberUtil.sUtil.getCountryCodeForRegion(regionCode);
            countries.add(new Country(regionCode, code));
        }
        return countries;
    }

    /**
     * Check if this number comes from a foreign country.
     *
     * @param number A phone number
     * @return True if the number comes from a different country than the current locale,
     * false if the current locale has the same country calling code or number is not valid
     */
    public static boolean isForeignNumber(String number) {
        // False for unparsable numbers and for numbers without a country code. Otherwise the code
        // is compared with the calling code of the default locale's country.
        Phonenumber.PhoneNumber pn = PhoneNumberUtil.parse(number);
        return pn != null && pn.hasCountryCode()
                && pn.getCountryCode() != PhoneNumberUtil.sUtil.getCountryCodeForRegion(Locale.getDefault().getCountry());
    }

    /**
     * Check if two numbers are equal, regardless
     * of formatting.
     *
     * @param number1 First phone number
     * @param number2 Second phone number
     * @return true if both number are equal, false otherwise
     */
    public static boolean isSameNumber(String number1, String number2) {
        // A null first number matches only a null second number. A number that cannot be
        // normalized is compared as given.
        if (number1 == null) return number2 == null;
        String normalizedNumber1 = PhoneNumberUtil.normalizeIfPossible(number1);
        if (normalizedNumber1 == null) normalizedNumber1 = number1;
        String normalizedNumber2 = PhoneNumberUtil.normalizeIfPossible(number2);
        if (normalizedNumber2 == null) normalizedNumber2 = number2;
        return normalizedNumber1.equals(normalizedNumber2);
    }

    /**
     * Replace the international country prefix of a number with a leading 0.
     *
     * @param number A phone number
     * @return Phone number without the country code
     */
    public static String stripCountryCode(String number) {
        // The country code is zeroed before use, so the result is "0" plus the national number.
        // Unparsable input is returned unchanged.
        try {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.sUtil.parse(number, null);
            phoneNumber.clearCountryCode();
            number = String.valueOf(phoneNumber.getCountryCode()) + phoneNumber.getNationalNumber();
        } catch (NumberParseException e) {
            // keep the original parameter number
        }
        return number;
    }

    /**
     * Opens the default dialer prefilled with the number and places no call. Uri.encode keeps
     * characters such as '#' intact inside the tel: URI.
     */
    public static void openDialer(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            String defaultPackage = telecomManager.getDefaultDialerPackage();
            intent.setPackage(defaultPackage);
            // NEW_TASK allows starting the activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            AppLogger.logException(e);
            Toast.makeText(context, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Place the default phone call to a given number.
     *
     * @param context a context instance
     * @param number the phone number to call
     */
    public static void placeCall(Context context, String number) {
        // 1: regular number, 2: emergency number, 3: number from the system emergency list,
        // 4: number from the system emergency list dialed with a prefix
        int emergencyClassification = 1;
        // TelephonyManager is the primary check. The catch branch falls back to PhoneNumberUtils
        // and then to the system property lists.
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.isEmergencyNumber(number)) {
                emergencyClassification = 2;
            }
        } catch (IllegalStateException e) {
            // telephony manager service not found
            // fall back to other methods
            if (PhoneNumberUtils.isEmergencyNumber(number)) {
                emergencyClassification = 2;
            } else {
                // The property value is a comma-separated list. ro.ril.ecclist is read only when
                // ril.ecclist is empty or missing.
                String emergencyListString = getSystemProperty("ril.ecclist");
                if (TextUtils.isEmpty(emergencyListString)) {
                    // check property ro.ril.ecclist
                    emergencyListString = getSystemProperty("ro.ril.ecclist");
                }
                if (!TextUtils.isEmpty(emergencyListString)) {
                    String[] emergencyListNumbers = emergencyListString.split(",");

                    for (String emergencyNumber : emergencyListNumbers) {
                        // Prefix match. With "112" listed, "112" gives 3, while "1121234" (7
                        // characters, more than 3 + 3) gives 4. The first matching entry wins.
                        if (number.startsWith(emergencyNumber)) {
                            if (number.length() > (emergencyNumber.length() + 3)) {
                                // Number likely dialed with a common prefix for emergency calls
                                emergencyClassification = 4;
                            } else {
                                emergencyClassification = 3;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Classes 2 and 3 are never called through ACTION_CALL; the number is only put into the
        // dialer.
        if (emergencyClassification == 2
                || emergencyClassification == 3) {
            // do not place calls, open dialer instead
            openDialer(context, number);
            return;
        } else if (emergencyClassification == 4) {
            // attempt to normalize number; this may cause the number to begin with an emergency
            // prefix, which is what we want
            String normalizedNumber = PhoneNumberUtil.normalizeIfPossible(number);
            if (normalizedNumber != null) number = normalizedNumber;
        }

        try {
            // ACTION_CALL requires the CALL_PHONE permission. A SecurityException or a missing
            // handler falls back to the dialer.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            openDialer(context, number);
        }
    }

}
