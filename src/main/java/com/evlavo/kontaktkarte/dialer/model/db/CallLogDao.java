/*
 * Reads the system call log through the ContentResolver-based base DAO and turns rows into
 * CallLogEntry objects. The public queries return either all entries or only those with a shown
 * number. loadCallLogs gathers every number variant tied to a NumberData, queries the log for
 * those numbers and passes the loaded list to a consumer. mapToObjectCursor wraps each emitted
 * Cursor so that rows are read by fixed PROJECTION positions.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;

import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import de.evlavo.cdand.model.Contact;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.db.ContentResolverDao;
import de.evlavo.cdand.model.db.ObjectCursor;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.NumberConsumer;
import unnamed.AppLogger;
import unnamed.StringUtil;
import unnamed.PhoneUtils;
import unnamed.CallLogResult;
import unnamed.CursorUtil;

public class CallLogDao extends ContentResolverDao<CallLogEntry> {

    private static final String LOG_TAG = CallLogDao.class.getSimpleName();

    /**
     * getObject reads columns by index, so this order must match it: 0 is _ID, 7 NUMBER, 8 TYPE, 9
     * NUMBER_PRESENTATION and 12 the screening component.
     */
    private static final String[] PROJECTION = new String[]{
            CallLog.Calls._ID,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_NUMBER_LABEL,
            CallLog.Calls.CACHED_NUMBER_TYPE,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.IS_READ,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.NUMBER_PRESENTATION,
            CallLog.Calls.BLOCK_REASON,
            CallLog.Calls.CALL_SCREENING_APP_NAME,
            CallLog.Calls.CALL_SCREENING_COMPONENT_NAME,
    };

    /**
     * The presentation constants are concatenated as integers. SQL IS NOT is null-safe, so rows
     * with a NULL presentation still pass while restricted and unknown callers are filtered out.
     */
    private static final String SELECTION_NOT_A_INCOGNITO_ENTRY = CallLog.Calls.NUMBER_PRESENTATION + " is not " + CallLog.Calls.PRESENTATION_RESTRICTED + " and " + CallLog.Calls.NUMBER_PRESENTATION +
            " is not " + CallLog.Calls.PRESENTATION_UNKNOWN;

    public CallLogDao(Context context) {
        super(context);
    }

    public Observable getCallLog() {
        // With no selection, every entry is returned in the provider's default sort order.
        return queryAsync(CallLog.Calls.CONTENT_URI, PROJECTION, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    public Observable getCallLogWithoutIncognitoEntries() {
        return queryAsync(CallLog.Calls.CONTENT_URI, PROJECTION, SELECTION_NOT_A_INCOGNITO_ENTRY, null, CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    /**
     * Load call log entries for a specific number
     *
     * @param numberData the numberdata that indicates filter
     */
    public Disposable loadCallLogs(NumberData numberData, NumberConsumer consumer) {
        String[] callLogPhoneNumbers = getCallLogRelevantPhoneNumbers(numberData);
        Observable callLogObservable = getCallLog(callLogPhoneNumbers);
        // Both callbacks end by passing a CallLogResult to the consumer, so on error it receives
        // an empty list rather than nothing. The returned Disposable lets the caller cancel before
        // delivery.
        return callLogObservable.subscribe(value -> onCallLogsLoaded(consumer, numberData, (ObjectCursor<CallLogEntry>) value), throwable -> onCallLogsError(consumer, numberData, (Throwable) throwable));
    }

    @Override
    public Observable mapToObjectCursor(Observable source) {
        return source.map(cursor -> getObjectCursor((Cursor) cursor));
    }

    private Observable getCallLog(String[] numbers) {
        // numbers is never empty, because getCallLogRelevantPhoneNumbers always appends one value.
        // The numbers are passed as selection arguments, not placed in the SQL text.
        return queryAsync(CallLog.Calls.CONTENT_URI, PROJECTION, CursorUtil.buildInSelection(numbers.length, "number"), numbers, CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    /**
     * The cursor is fully drained and is closed in finally even if reading a row throws. Entries
     * keep the cursor's sort order.
     */
    private static void onCallLogsLoaded(NumberConsumer consumer, NumberData filte, ObjectCursor<CallLogEntry> cursor) {
        List<CallLogEntry> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getObject());
            }
        } finally {
            cursor.close();
        }
        consumer.accept(new CallLogResult(filte, result));
    }

    private static void onCallLogsError(NumberConsumer consumer, NumberData numberData, Throwable throwable) {
        // The error is logged and replaced by an empty result, so callers cannot tell a failed
        // load from a number with no calls.
        AppLogger.error(LOG_TAG, "Could not load call log for relevant numbers", throwable);
        consumer.accept(new CallLogResult(numberData, new ArrayList<>()));
    }

    private static String[] getCallLogRelevantPhoneNumbers(NumberData numberData) {
        List<String> relevantNumbers;
        // A local contact is used only if it has at least one number. Otherwise a remote contact
        // is used even if it has none, and with no contact the raw number stands alone.
        if (numberData.hasLocalContact() && !numberData.getLocalContact().getPhoneNumbers().isEmpty()) {
            relevantNumbers = getPhoneNumbers(numberData.getLocalContact());
        } else if (numberData.hasRemoteContact()) {
            relevantNumbers = getPhoneNumbers(numberData.getRemoteContact());
        } else {
            relevantNumbers = new ArrayList<>();
            relevantNumbers.add(numberData.getPhoneNumber());
        }
        // Add the phone number itself of the NumberData
        relevantNumbers.add(PhoneUtils.stripCountryCode(numberData.getPhoneNumber()));
        return relevantNumbers.toArray(new String[0]);
    }

    private static List<String> getPhoneNumbers(Contact contact) {
        List<String> phoneNumbers = new ArrayList<>();
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
            // Each contact number adds up to three variants: the normalized form when it exists
            // and differs, the raw number, and the number without whitespace. For example, '030
            // 1234' adds '030 1234' and '0301234' besides any normalized form.
            String normalizedPhoneNumber = PhoneNumberUtil.normalizeIfPossible(phoneNumber.getNumber());
            if (normalizedPhoneNumber != null && !normalizedPhoneNumber.equals(phoneNumber.getNumber())) {
                phoneNumbers.add(normalizedPhoneNumber);
            }
            phoneNumbers.add(phoneNumber.getNumber());
            // Also add the number with all whitespace removed
            String strippedNumber = phoneNumber.getNumber();
            if (!StringUtil.isEmpty(strippedNumber)) {
                int length = strippedNumber.length();
                char[] chars = new char[length];
                int count = 0;
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(strippedNumber.charAt(i))) {
                        chars[count] = strippedNumber.charAt(i);
                        count++;
                    }
                }
                // If no whitespace was removed, the original string is kept; if every character
                // was whitespace, the result is the empty string.
                if (count != length) {
                    if (count == 0) {
                        strippedNumber = "";
                    } else {
                        strippedNumber = new String(chars, 0, count);
                    }
                }
            }
            phoneNumbers.add(strippedNumber);
        }
        return phoneNumbers;
    }

    public static ObjectCursor<CallLogEntry> getObjectCursor(Cursor cursor) {
        return new ObjectCursor<CallLogEntry>(cursor) {
            @Override
            public CallLogEntry getObject() {
                CallLogEntry callLogEntry = new CallLogEntry();
                callLogEntry.setId(cursor.getLong(0));
                callLogEntry.setName(cursor.getString(1));
                callLogEntry.setNumberPresentation(CallLog.Calls.PRESENTATION_ALLOWED);
                String number = cursor.getString(7);
                callLogEntry.setNumberPresentation(cursor.getInt(9));
                // A number listed in PhoneUtils.invalidNumbers overrides the provider's
                // presentation with UNKNOWN.
                if (PhoneUtils.invalidNumbers.contains(number)) {
                    callLogEntry.setNumberPresentation(CallLog.Calls.PRESENTATION_UNKNOWN);
                }
                // A PhoneNumber with the cached label and type is attached only for allowed
                // presentation, so restricted, unknown or payphone entries carry none.
                if (callLogEntry.getNumberPresentation() == CallLog.Calls.PRESENTATION_ALLOWED) {
                    PhoneNumber phoneNumber = new PhoneNumber();
                    phoneNumber.setNumber(number);
                    phoneNumber.setLabel(cursor.getString(2));
                    phoneNumber.setType(cursor.getInt(3));
                    callLogEntry.setPhoneNumber(phoneNumber);
                }

                // DATE holds milliseconds since the epoch.
                callLogEntry.setDate(Instant.ofEpochMilli(cursor.getLong(4)));
                callLogEntry.setDuration(cursor.getLong(5));
                // Type 5 when the manufacturer string is exactly 'samsung', and type 10 when it is
                // 'LGE', are mapped to MISSED. Every other value, including 5 on other devices,
                // goes through convertCallLogCalls.
                if ((Build.MANUFACTURER.equals("samsung") && cursor.getInt(8) == 5) || (Build.MANUFACTURER.equals("LGE") && cursor.getInt(8) == 10)) {
                    callLogEntry.setType(CallLogType.MISSED);
                } else {
                    callLogEntry.setType(CallLogType.convertCallLogCalls(cursor.getInt(8)));
                }
                callLogEntry.setBlockReason(cursor.getInt(10));
                callLogEntry.setScreeningAppName(cursor.getString(11));
                callLogEntry.setScreeningComponentName(cursor.getString(12));
                return callLogEntry;
            }
        };
    }
}
