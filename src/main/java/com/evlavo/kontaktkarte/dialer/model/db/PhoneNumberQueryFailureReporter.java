/*
 * Turns a failed phone-number query into crash-report extras and records it, but only while
 * AppLogger reports logging enabled; otherwise nothing is logged or recorded. report derives two
 * flags from the contact id and passes the provider message through mask, which collapses digit
 * runs and caps the length.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import de.evlavo.cdand.model.LocalContact;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.CrashReporter;
import unnamed.StringUtil;

final class PhoneNumberQueryFailureReporter {

    static final String KEY_CONTACT_ID_NULL = "phone_query_contact_id_null";
    static final String KEY_CONTACT_ID_NUMERIC = "phone_query_contact_id_numeric";
    static final String KEY_PROVIDER_MESSAGE = "phone_query_provider_message";

    private static final int MAX_MESSAGE_LENGTH = 200;

    private PhoneNumberQueryFailureReporter() {
    }

    /**
     * Each run of three or more digits becomes one '#', so 'row 12345 id 7' becomes 'row # id 7',
     * and the result is cut to its first 200 characters; a null message gives an empty string.
     */
    public static String mask(String message) {
        if(null == message) {
            return "";
        }

        String masked = message.replaceAll("\\d{3,}", "#");
        if(null == masked) {
            return null;
        }
        if(masked.length() <= MAX_MESSAGE_LENGTH) {
            return masked;
        }
        return masked.substring(0, MAX_MESSAGE_LENGTH);
    }

    public static void report(Throwable error, LocalContact contact) {
        String contactId = contact.getId();

        Map<String, String> extras = new HashMap<>();
        extras.put(KEY_CONTACT_ID_NULL, Boolean.toString(null == contactId));
        extras.put(KEY_CONTACT_ID_NUMERIC, Boolean.toString(!StringUtil.isEmpty(contactId) && contactId.chars().allMatch(Character::isDigit)));
        extras.put(KEY_PROVIDER_MESSAGE, mask(error.getMessage()));

        if(AppLogger.isEnabled()) {
            AppLogger.d(error);
            CrashReporter.getInstance().core.recordException(error, extras);
        }
    }
}
