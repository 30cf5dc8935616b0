/*
 * Writes seed contacts, data rows and calls through a ContentResolver, so they reach whichever
 * providers are registered for those authorities. Each contact is inserted first, then given its
 * lookup key, then its name, phone and other data rows under the new id.
 */
package providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.google.gson.Gson;

import java.io.Reader;
import java.util.List;

/**
 * Fills the stand-in providers ({@link StubContactsProvider}, {@link StubCallLogProvider}) from a
 * JSON seed file or from a test. Seed file shape (every field optional):
 * <pre>
 * {"contacts": [{"name": "Anna Berg", "nameAlt": "Berg, Anna", "firstName": "Anna", "lastName": "Berg",
 *                "starred": true, "numbers": ["+4930123456"], "emails": ["anna@example.com"],
 *                "address": "Main St 1\n12345 Town", "website": "https://example.com", "birthday": "1990-05-10"}],
 *  "calls": [{"number": "+4930123456", "type": 1, "date": 1700000000000, "duration": 60,
 *             "name": "Anna Berg", "presentation": 1}]}
 * </pre>
 * Call types and presentations are the CallLog.Calls values (1 incoming, 2 outgoing, 3 missed, 6 blocked).
 */
public final class StubProviderSeed {

    static final class Seed {
        List<ContactSeed> contacts;
        List<CallSeed> calls;
    }

    static final class ContactSeed {
        String name;
        String nameAlt;
        String firstName;
        String lastName;
        boolean starred;
        List<String> numbers;
        List<String> emails;
        String address;
        String website;
        String birthday;
    }

    static final class CallSeed {
        String number;
        int type = CallLog.Calls.INCOMING_TYPE;
        long date;
        long duration;
        String name;
        int presentation = CallLog.Calls.PRESENTATION_ALLOWED;
    }

    private StubProviderSeed() {
    }

    public static void seed(ContentResolver resolver, Reader json) {
        Seed seed = new Gson().fromJson(json, Seed.class);
        if (seed.contacts != null) {
            for (ContactSeed c : seed.contacts) {
                long id = addContact(resolver, c.name, c.nameAlt, c.firstName, c.lastName, c.starred,
                        c.numbers == null ? new String[0] : c.numbers.toArray(new String[0]));
                if (c.emails != null) {
                    for (String email : c.emails) {
                        addData(resolver, id, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email, null, null);
                    }
                }
                if (c.address != null) {
                    addData(resolver, id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, c.address, null, null);
                }
                if (c.website != null) {
                    addData(resolver, id, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, c.website, null, null);
                }
                if (c.birthday != null) {
                    addData(resolver, id, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, c.birthday,
                            String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY), null);
                }
            }
        }
        if (seed.calls != null) {
            for (CallSeed call : seed.calls) {
                addCall(resolver, call.number, call.type, call.date, call.duration, call.name, call.presentation);
            }
        }
    }

    /**
     * Adds a contact (lookup key "lookup-ID") with its structured-name row and one mobile phone
     * row per number; returns the contact id.
     */
    public static long addContact(ContentResolver resolver, String name, boolean starred, String... numbers) {
        return addContact(resolver, name, null, null, null, starred, numbers);
    }

    private static long addContact(ContentResolver resolver, String name, String nameAlt, String firstName, String lastName,
                                   boolean starred, String... numbers) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        values.put(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE, nameAlt);
        values.put(ContactsContract.Contacts.STARRED, starred ? 1 : 0);
        Uri uri = resolver.insert(ContactsContract.Contacts.CONTENT_URI, values);
        long id = Long.parseLong(uri.getLastPathSegment());
        values = new ContentValues();
        // The real provider computes lookup keys itself. Here the key "lookup-ID" is written by an
        // update, which StubContactsProvider accepts.
        values.put(ContactsContract.Contacts.LOOKUP_KEY, "lookup-" + id);
        resolver.update(ContactsContract.Contacts.CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(id)});
        addData(resolver, id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, firstName, lastName);
        for (String number : numbers) {
            addData(resolver, id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number,
                    String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE), null);
        }
        return id;
    }

    public static Uri addData(ContentResolver resolver, long contactId, String mimeType, String data1, String data2, String data3) {
        ContentValues values = new ContentValues();
        // Data rows carry contact_id, which StubContactsProvider joins on; the real provider needs
        // raw_contact_id on insert.
        values.put(ContactsContract.Data.CONTACT_ID, contactId);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        values.put(ContactsContract.Data.DATA1, data1);
        values.put(ContactsContract.Data.DATA2, data2);
        values.put(ContactsContract.Data.DATA3, data3);
        return resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    public static Uri addCall(ContentResolver resolver, String number, int type, long date, long duration, String name, int presentation) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER_PRESENTATION, presentation);
        return resolver.insert(CallLog.Calls.CONTENT_URI, values);
    }
}
