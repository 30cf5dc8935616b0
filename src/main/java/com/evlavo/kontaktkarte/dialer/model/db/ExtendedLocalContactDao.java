/*
 * Reads and edits the device's Android contacts through the ContentResolver, extending
 * LocalContactDao with favorite checks, name and T9 search, phone-number and detail loading,
 * starring and deletion. Lookups that return several contacts go through query or queryAsync.
 * Phone numbers and details are built inside Observable.create, so their provider query runs only
 * when a subscriber arrives. T9 search queries all contacts that have a phone number and filters
 * them in memory with contactMatchesT9. Phone numbers are deduplicated by their normalized form
 * before they are emitted.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;

import de.evlavo.cdand.model.ContactNotFoundException;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.db.LocalContactDao;
import de.evlavo.cdand.model.db.ObjectCursor;
import de.evlavo.cdand.util.Logging;
import de.evlavo.cdand.util.PhoneNumberUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import unnamed.CursorUtil;
import unnamed.Preconditions;
import unnamed.StringUtil;
import unnamed.T9Util;

public class ExtendedLocalContactDao extends LocalContactDao {

    /**
     * Tag for the debug lines written by contactMatchesT9.
     */
    private static final String LOG_TAG = ExtendedLocalContactDao.class.getSimpleName();

    private static final String SELECTION_HAS_DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME + " is not null";
    /**
     * Matches contacts flagged as having at least one phone number; no other condition is applied.
     */
    private static final String SELECTION_VISIBLE_CONTACTS_WITH_NUMBER =
            ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1";
    /**
     * Combined filter for getAllContacts: the contact must have at least one number and a non-null
     * display name.
     */
    private static final String SELECTION_CONTACTS = SELECTION_VISIBLE_CONTACTS_WITH_NUMBER +
            " and " + SELECTION_HAS_DISPLAY_NAME;
    /**
     * The base projection comes first and the four extra columns are appended, so the base columns
     * keep their positions and the extras are read by name in getAllContacts. For structured-name
     * rows, DATA2 and DATA3 hold the given name and the family name.
     */
    private static final String[] PROJECTION_FOR_CONTACT_FRAGMENT = Stream
            .concat(Arrays.stream(LocalContactDao.PROJECTION), Stream.of(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_ALTERNATIVE,
                    ContactsContract.Data.DATA2,
                    ContactsContract.Data.DATA3))
            .toArray(String[]::new);

    public ExtendedLocalContactDao(Context context) {
        super(context);
    }

    /**
     * True when at least one starred contact matches the number; the STARRED filter gets its value
     * "1" as a bound argument.
     */
    public boolean belongsNumberToFavorites(String number) {
        return belongsNumberToContact(number, LocalContactDao.PROJECTION,
                ContactsContract.Contacts.STARRED + "=?", new String[]{"1"});
    }

    /**
     * Unfiltered variant: with a null projection and null selection, any contact that the filter
     * URI matches counts.
     */
    public boolean belongsNumberToContact(String number) {
        return belongsNumberToContact(number, null, null, null);
    }

    /**
     * Queries the contacts filter URI with the URL-encoded number and reports whether the first
     * moveToNext succeeds, that is, whether at least one row exists. A null cursor yields false,
     * and the cursor is closed right after that single step.
     */
    private boolean belongsNumberToContact(String number, String[] projection, String selection, String[] selectionArgs) {
        Uri filterUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = getContext().getContentResolver().query(filterUri, projection, selection, selectionArgs, null);
        boolean result = false;
        if (cursor != null) {
            result = cursor.moveToNext();
            cursor.close();
        }
        return result;
    }

    /**
     * Reads one row per structured-name data entry rather than one per contact, restricted by
     * SELECTION_CONTACTS, so that the name fields are on the same row. The returned ObjectCursor
     * maps rows on demand and is not closed here, so the caller must close it.
     */
    public ObjectCursor<LocalContact> getAllContacts() {
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                PROJECTION_FOR_CONTACT_FRAGMENT,
                ContactsContract.Data.MIMETYPE + " = ? AND " +
                        SELECTION_CONTACTS,
                selectionArgs, null);

        return new ObjectCursor<LocalContact>(cursor) {
            @Override
            public LocalContact getObject() {
                // The base mapping fills the common fields first; then the id is replaced by the
                // row's contact id, and the alternative name, given name and family name are
                // added.
                LocalContact lc = (LocalContact) getObjectCursor(cursor).getObject();
                lc.setId(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)));
                lc.setDisplayNameAlternative(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_ALTERNATIVE)));
                lc.setFirstName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA2)));
                lc.setLastName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA3)));
                return lc;
            }
        };
    }

    @Override
    public Observable getContactByNumber(String number) {
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Observable query = queryAsync(lookupUri,
                LocalContactDao.PROJECTION, null, null, null);
        return query.flatMap(cursor -> buildContactObservable((ObjectCursor<LocalContact>) cursor));
    }

    public Observable getContactsByQuery(String query) {
        // A null or empty query returns an empty Observable without querying.
        if (query == null || query.isEmpty()) {
            return Observable.empty();
        }
        // Matches names through the contacts filter URI, keeps only contacts with a phone number
        // and sorts them by display name ascending.
        return queryAsync(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(query)),
                LocalContactDao.PROJECTION, SELECTION_VISIBLE_CONTACTS_WITH_NUMBER,
                null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
    }

    /**
     * Tries to find contacts matching the given input.
     * In  case the input starts with + or 0 we search by the phone number.
     * In other cases we search by t9 letters using our reversed T9 mapping,
     * and a query that starts with a new word works too.
     */
    public Observable getContactsByT9Query(String query) {
        // Example: "030123" or "+4930" go to getContactsByQuery as a number search, while "52" is
        // treated as T9 key input.
        if (query != null && !query.isEmpty()) {
            if (query.startsWith("0") || query.startsWith("+")) {
                return getContactsByQuery(query).flatMap(new Preconditions(21));
            }
            // sorted ascending for queries starting below 6, descending otherwise
            Observable startWith = query.charAt(0) < '6'
                    ? query(ContactsContract.Contacts.CONTENT_URI, LocalContactDao.PROJECTION,
                            SELECTION_VISIBLE_CONTACTS_WITH_NUMBER, null,
                            ContactsContract.Contacts.DISPLAY_NAME + " ASC")
                    : query(ContactsContract.Contacts.CONTENT_URI, LocalContactDao.PROJECTION,
                            SELECTION_VISIBLE_CONTACTS_WITH_NUMBER, null,
                            ContactsContract.Contacts.DISPLAY_NAME + " DESC");
            // Every contact with a phone number is loaded and tested one by one, so the cost grows
            // with the size of the address book, not with the query.
            return startWith.flatMap(new Preconditions(21))
                    .filter(contact -> contactMatchesT9(query, (LocalContact) contact));
        } else {
            return Observable.empty();
        }
    }


    /**
     * STARRED and HAS_PHONE_NUMBER must both equal 1, so favorites without any number are left
     * out.
     */
    public Observable getFavorites() {
        return query(ContactsContract.Contacts.CONTENT_URI, LocalContactDao.PROJECTION,
                ContactsContract.Contacts.STARRED + "=? AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "=?",
                new String[]{"1", "1"}, null);
    }

    public Observable getPhoneNumbers(LocalContact contact) {
        // The provider query runs inside Observable.create, so it repeats on each subscription and
        // runs on the subscribing thread.
        return Observable.create(emitter -> queryPhoneNumbers(emitter, contact));
    }

    public Observable loadLocalContactDetails(LocalContact contact) {
        // Like getPhoneNumbers, the query is deferred to subscription and repeated for each
        // subscriber.
        return Observable.create(emitter -> loadContactDetails(emitter, contact));
    }

    /**
     * Stars the single contact whose _id equals contact.getId(); the row count that update returns
     * is discarded.
     */
    public void markAsFavorite(LocalContact contact) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, 1);
        getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id= ?",
                new String[]{contact.getId()});
    }

    /**
     * Deletes by lookup key rather than by _id and returns the number of deleted rows, which is 0
     * when the key no longer matches.
     */
    public Integer removeContact(LocalContact localContact) {
        Uri uri = Uri
                .withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, localContact.getLookupKey());
        ContentResolver resolver = getContentResolver();
        return resolver.delete(uri, null, null);
    }

    /**
     * Unstars all given contacts in one update. CursorUtil.buildInSelection supplies the _id
     * selection for as many arguments as the list holds, and the ids are passed in list order.
     * Returns the number of rows changed.
     */
    public int removeFromFavorites(List<LocalContact> contactsToBeUnset) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, 0);
        ArrayList<String> selectionArgs = new ArrayList<>();
        for(LocalContact k: contactsToBeUnset){
            selectionArgs.add(k.getId());
        }
        String selection = CursorUtil.buildInSelection(contactsToBeUnset.size(), "_id");
        return getContentResolver().update(ContactsContract.Contacts.CONTENT_URI,
                values, selection, selectionArgs.toArray(new String[selectionArgs.size()]));
    }


    /**
     * Wraps a cursor into an observable without passing on the cursor.
     *
     * @param cursor the source.
     * @return an observable emitting a localContact-object or a ContactNotFoundException.
     */
    private static Observable buildContactObservable(final ObjectCursor<LocalContact> cursor) {
        return Observable.create(emitter -> deliverContact(cursor, emitter));
    }

    /**
     * Emits at most one contact and then completes, or fails with ContactNotFoundException when
     * the cursor is null or empty. The finally block closes the cursor in both cases, so it must
     * not be used after this call.
     */
    public static void deliverContact(ObjectCursor<LocalContact> cursor, ObservableEmitter sub) {
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                sub.onError(new ContactNotFoundException());
            } else {
                LocalContact lc = cursor.getObject();
                sub.onNext(lc);
                sub.onComplete();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True when some word of the display name starts with letters whose keypad digits equal the
     * query. The name is upper-cased, stripped of everything except digits, A-Z, Ä, Ö, Ü and
     * spaces, and split on whitespace. For example, "Anna-Lena Roth" gives the parts "ANNALENA"
     * and "ROTH", and each part is compared from its first letter. A null display name becomes "",
     * whose single empty part is skipped, so nothing matches.
     */
    private static boolean contactMatchesT9(String query, LocalContact lc) {
        final String token = lc.getDisplayName();
        String displayName = "";
        if (token != null) {
            displayName = token.toUpperCase().replaceAll("[^0-9A-ZÄÖÜ ]", "");
        }
        boolean matches = true;
        if (displayName == null && query == null) {
            matches = true;
        } else if (displayName == null || query == null) {
            matches = false;
        } else {
            matches = false;
            nextDisplayNamePart:
            for (String displayNamePart : displayName.split("\\s+")) {
                if (displayNamePart == null) {
                    continue;
                }
                // A part shorter than the query cannot hold it as a prefix, and this check also
                // keeps charAt(i) within range.
                if (query.length() > displayNamePart.length()) {
                    continue;
                }
                // we compare the character in each position of the query and
                // the name with our reverse t9 map
                for (int i = 0; i < query.length(); i++) {
                    char pc = displayNamePart.charAt(i);
                    char qc = query.charAt(i);
                    // A character with no mapping, or one that maps to a different digit, ends
                    // this part and moves on to the next one.
                    if (T9Util.LETTER_DIGITS.get(pc) == null || (Character) T9Util.LETTER_DIGITS.get(pc) != qc) {
                        continue nextDisplayNamePart;
                    }
                }

                // Every query position matched for this part, and one matching part is enough.
                matches = true;
                break;
            }
        }
        if (matches) {
            Logging.d(LOG_TAG, "Found match for " + query + " " + lc.getDisplayName());
        } else {
            Logging.d(LOG_TAG, "Found miss for " + query + " " + lc.getDisplayName());

        }
        return matches;
    }



    /**
     * Emits each distinct phone number of the contact and then completes; a null cursor completes
     * with no numbers. Any exception from the query or the mapping is passed to
     * PhoneNumberQueryFailureReporter and then to the subscriber as an error.
     */
    private void queryPhoneNumbers(ObservableEmitter s, LocalContact contact) {
        try {
            try (Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL,
                            ContactsContract.Data.IS_SUPER_PRIMARY},
                    ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, contact.getId()},
                    null)) {
                // Include every number without duplicates
                if (cursor != null) {
                    // Holds the numbers already emitted, normalized where possible, sized to the
                    // row count.
                    Set<String> doNotAddMore = new HashSet<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 1 is NUMBER in the projection above; duplicates are skipped
                        // before a PhoneNumber is built.
                        if (!isPhoneNumberNotDuplicate(doNotAddMore, cursor.getString(1))) {
                            continue;
                        }
                        PhoneNumber phoneNumber = createPhoneNumber(cursor);
                        s.onNext(phoneNumber);
                    }
                }
                s.onComplete();
            }
        } catch (Exception e) {
            PhoneNumberQueryFailureReporter.report(e, contact);
            s.onError(e);
        }
    }

    /**
     * Reads by position, so the indices must follow the projection order in queryPhoneNumbers:
     * _ID, NUMBER, TYPE, LABEL, IS_SUPER_PRIMARY. Any positive IS_SUPER_PRIMARY value marks the
     * number as primary.
     */
    private PhoneNumber createPhoneNumber(Cursor cursor) {
        PhoneNumber number = new PhoneNumber();
        number.setId(cursor.getLong(0));
        number.setNumber(cursor.getString(1));
        number.setType(cursor.getInt(2));
        number.setLabel(cursor.getString(3));
        number.setPrimary(cursor.getInt(4) > 0);
        return number;
    }

    /**
     * Loads the contact's postal, website, email and event rows in one query with all columns and
     * folds them into the given contact. The MIME types are quoted with sqlEscapeString, while the
     * contact id is placed into the selection as it is. A null cursor emits nothing and still
     * completes.
     */
    private void loadContactDetails(ObservableEmitter s, final LocalContact contact) {

        StringBuilder selection = new StringBuilder(ContactsContract.Data.CONTACT_ID + " = " + contact.getId() +
                " AND " + ContactsContract.Data.MIMETYPE + " IN (");
        // select postal addresses, websites, email addresses and events (birthdays)
        selection.append(DatabaseUtils.sqlEscapeString(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE));
        selection.append(", ").append(DatabaseUtils.sqlEscapeString(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE));
        selection.append(", ").append(DatabaseUtils.sqlEscapeString(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE));
        selection.append(", ").append(DatabaseUtils.sqlEscapeString(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE));
        selection.append(")");

        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "(" + selection.toString() + ")",
                null, null);
        if (cursor != null) {
            try {
                LocalContact c = mapLocalContactDetails(cursor, contact);
                s.onNext(c);
            } finally {
                cursor.close();
            }
        }
        s.onComplete();
    }

    /**
     * Walks all rows and writes into the passed contact, which is also what it returns. For
     * website, address and birthday, a later row overwrites an earlier one. Emails are collected
     * in row order and set only when at least one was found. Multi-line addresses are joined, so
     * "Main St 1\n12345 Town" becomes "Main St 1, 12345 Town", and blank addresses are ignored.
     */
    private LocalContact mapLocalContactDetails(Cursor cursor, LocalContact contact) {
        ArrayList<String> emails = new ArrayList<>();
        String type;
        while (cursor.moveToNext()) {
            type = getString(cursor, ContactsContract.Data.MIMETYPE);
            if (type != null) {
                switch (type) {
                    case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE:
                        contact.setWebLink(Uri.parse(getString(cursor, ContactsContract.CommonDataKinds.Website.URL)));
                        break;
                    case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                        String address = getString(cursor, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
                        if (!StringUtil.isBlank(address)) {
                            contact.setFormattedAddress((address).replace("\n", ", "));
                        }
                        break;
                    case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                        emails.add(getString(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS));
                        break;
                    case ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE:
                        // Only events of TYPE_BIRTHDAY are kept; all other event types fall
                        // through.
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE))
                                == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                            contact.setBirthday(getString(cursor, ContactsContract.CommonDataKinds.Event.START_DATE));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        if (!emails.isEmpty()) {
            contact.setEmails(emails);
        }
        return contact;
    }

    /**
     * Returns null instead of failing when the column is absent from the cursor.
     */
    private String getString(Cursor cursor, String col) {
        int columnIndex = cursor.getColumnIndex(col);
        if (columnIndex == -1) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    /**
     * Checks whether a phone number is not yet in a set of phone numbers, also comparing the normalized
     * phone number, and adds it to the set if so.
     *
     * @param phoneNumbersNormalized The set of the phone numbers seen so far.
     * @param phoneNumber The phone number to check.
     * @return True if not contained, false otherwise.
     */
    private boolean isPhoneNumberNotDuplicate(final Set<String> phoneNumbersNormalized, final String phoneNumber) {
        // If two spellings of a number normalize to the same string, the first stores that string
        // and the second is reported as a duplicate. The raw number is checked as well, and it is
        // stored itself only when normalization gives a blank result.
        String normalizedPhoneNumber = PhoneNumberUtil.normalizeIfPossible(phoneNumber);
        if (phoneNumbersNormalized.contains(phoneNumber) || phoneNumbersNormalized.contains(normalizedPhoneNumber)) {
            return false;
        }

        if (StringUtil.isNotBlank(normalizedPhoneNumber)) {
            phoneNumbersNormalized.add(normalizedPhoneNumber);
        } else {
            phoneNumbersNormalized.add(phoneNumber);
        }

        return true;
    }
}
