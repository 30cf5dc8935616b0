/*
 * Reads and edits device contacts through the Android contacts provider, extending the shared
 * LocalContactDao. Lookups by number, free text or T9 digits return EventStreams.
 * getContactByNumber and the detail and phone-number loaders emit through helper methods that
 * close their cursors in finally blocks. Favorites are managed by writing the STARRED column.
 * getAllContacts returns a live ObjectCursor over structured-name rows, and this class does not
 * close it.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Contacts;

import de.evlavo.cdand.model.ContactNotFoundException;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.db.ObjectCursor;
import de.evlavo.cdand.util.Logging;
import de.evlavo.cdand.util.PhoneNumberUtil;
import de.evlavo.cdand.util.RxUtils;

import helper.SelectionHelper;
import helper.T9Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import rx.EventEmitter;
import rx.EventStream;

public class LocalContactDao extends de.evlavo.cdand.model.db.LocalContactDao {

    /**
     * Adds the contact id, the alternative display name and the given and family names to the
     * parent projection. getAllContacts reads these extra columns by name on each row.
     */
    protected final static String[] PROJECTION_FOR_CONTACT_FRAGMENT = ArrayUtils.addAll(de.evlavo.cdand.model.db.LocalContactDao.PROJECTION, new String[]{
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME});

    private static final String SELECTION_VISIBLE_CONTACTS_WITH_NUMBER =
            ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1";
    private static final String SELECTION_HAS_DISPLAY_NAME =
            ContactsContract.Contacts.DISPLAY_NAME + " is not null";
    /**
     * Matches contacts that have a phone number and a non-null display name; only getAllContacts
     * uses this combined selection.
     */
    private static final String SELECTION_CONTACTS =
            SELECTION_VISIBLE_CONTACTS_WITH_NUMBER + " and " +
                    SELECTION_HAS_DISPLAY_NAME;

    private static final String LOG_TAG = LocalContactDao.class.getSimpleName();

    /**
     * Converts the display name to its T9 digit string and checks it against the typed digits with
     * T9Helper. Every contact tested writes one debug line, whether it matches or not.
     */
    private static boolean matchesT9Query(String query, LocalContact contact) throws Exception {
        final String name = T9Helper.toT9Digits(contact.getDisplayName());

        final boolean matches = T9Helper.matches(name, query);
        if (matches) {
            Logging.d(LOG_TAG, "Found match for " + query + " " + contact.getDisplayName());
        } else {
            Logging.d(LOG_TAG, "Found miss for " + query + " " + contact.getDisplayName());
        }

        return matches;
    }

    public LocalContactDao(final Context context) {
        super(context);
    }

    /**
     * Returns null when the cursor has no such column, so -1 is never passed to getString.
     */
    private String getString(final Cursor cursor, final String column) {
        final int columnIndex = cursor.getColumnIndex(column);
        return columnIndex == -1 ? null : cursor.getString(columnIndex);
    }

    /**
     * With no projection, selection or arguments, any row the Contacts filter URI returns for this
     * number counts as a match.
     */
    public boolean belongsNumberToContact(final String number) {
        return belongsNumberToContact(number, null, null, null);
    }

    public boolean belongsNumberToFavorites(final String number) {
        // Narrows the same lookup to starred contacts by binding 1 to STARRED.
        return belongsNumberToContact(number, PROJECTION, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"});
    }

    /**
     * The result is true as soon as the filter query yields one row. A null cursor from the
     * resolver gives false.
     */
    private boolean belongsNumberToContact(final String number, final String[] projection, final String selection, final String[] selectionArgs) {
        boolean existing = false;
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(number));

        Cursor cursor = getContext().getContentResolver().query(uri, projection, selection, selectionArgs, null);

        if (cursor != null) {
            existing = cursor.moveToNext();
            cursor.close();
        }

        return existing;
    }

    public ObjectCursor<LocalContact> getAllContacts() {
        String where = ContactsContract.Data.MIMETYPE + " = ? AND " + SELECTION_CONTACTS;
        String[] whereParams = new String[]{
                StructuredName.CONTENT_ITEM_TYPE,
        };

        // The cursor holds one row per structured-name data row of a contact that has a number and
        // a display name. It is handed to the returned ObjectCursor and is not closed here.
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, PROJECTION_FOR_CONTACT_FRAGMENT, where, whereParams, null);

        return new ObjectCursor<LocalContact>(cursor) {
            @Override
            public LocalContact getObject() {
                // The parent's object cursor maps the base fields from the current row. The extra
                // projection columns are then read from the same row by name and set on that
                // contact.
                final LocalContact contact = getObjectCursor(cursor).getObject();
                contact.setId(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)));
                contact.setDisplayNameAlternative(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE)));
                contact.setFirstName(cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME)));
                contact.setLastName(cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME)));
                return contact;
            }
        };
    }

    private static EventStream toContactObservable(final ObjectCursor cursor) throws Exception {
        return EventStream.create(emitter -> emitContact(cursor, emitter));
    }

    /**
     * Emits at most one contact: the first row, or a ContactNotFoundException when the cursor is
     * null or empty. The cursor is closed in either case, so any further rows are ignored.
     */
    private static void emitContact(final ObjectCursor cursor, EventEmitter<LocalContact> emitter) throws Exception {

        try {
            if (cursor == null || !cursor.moveToFirst()) {
                emitter.onError(new ContactNotFoundException());
            } else {
                emitter.onNext((LocalContact) cursor.getObject());
                emitter.onComplete();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public EventStream<LocalContact> getContactByNumber(final String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // Each cursor from queryAsync is turned by flatMap into a stream of one contact or one
        // error.
        return queryAsync(uri, PROJECTION, null, null, null).flatMap(cursor -> toContactObservable((ObjectCursor<LocalContact>) cursor));
    }

    public EventStream<LocalContact> getContactsByQuery(String query) {
        // A null or empty query returns an empty stream without touching the provider.
        if (query == null || query.isEmpty()) {
            return EventStream.empty();
        }

        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(query));
        return queryAsync(uri, PROJECTION, SELECTION_VISIBLE_CONTACTS_WITH_NUMBER, null, Contacts.DISPLAY_NAME + " ASC");
    }

    public EventStream<LocalContact> getContactsByT9Query(String query) {
        if (query == null || query.isEmpty()) {
            return EventStream.empty();
        }
        // A leading 0 or + marks a typed number rather than T9 letters, so the text filter lookup
        // is used instead; for example, "0301" goes to getContactsByQuery.
        if (query.startsWith("0") || query.startsWith("+")) { // it is no t9 query
            return RxUtils.each(getContactsByQuery(query));
        }
        EventStream<LocalContact> contactsToFilter;
        // The first digit sets the sort direction: below '6' the list is ascending by display
        // name, otherwise descending. For example, "2" sorts ascending and "7" sorts descending.
        if (query.charAt(0) < '6') {
            contactsToFilter = query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, SELECTION_VISIBLE_CONTACTS_WITH_NUMBER, null, Contacts.DISPLAY_NAME + " ASC");
        } else {
            contactsToFilter = query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, SELECTION_VISIBLE_CONTACTS_WITH_NUMBER, null, Contacts.DISPLAY_NAME + " DESC");
        }

        // Every visible contact with a number is loaded and filtered in memory, so the cost grows
        // with the size of the address book.
        return RxUtils.each(contactsToFilter).filter(contact -> matchesT9Query(query, contact));
    }

    public EventStream<LocalContact> getFavorites() {
        // Both placeholders are bound to 1, so only starred contacts that have a phone number are
        // returned.
        final String selection = Contacts.STARRED + "=? AND " + Contacts.HAS_PHONE_NUMBER + "=?";
        return query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, selection, new String[]{"1", "1"}, null);
    }

    public void markAsFavorite(final LocalContact contact) {
        final ContentValues values = new ContentValues();
        values.put(Contacts.STARRED, 1);
        // Matches the contact by its id. The count of updated rows is not returned.
        getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, Contacts._ID + "= ?", new String[]{contact.getId()});
    }

    /**
     * @param contact contact to remove
     * @return amount of deleted items (probably 1 if a contact was deleted properly)
     */
    public Integer removeContact(final LocalContact contact) {
        // Deletes by lookup key rather than by id and returns the row count the provider reports.
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contact.getLookupKey());
        return getContentResolver().delete(contactUri, null, null);
    }

    public int removeFromFavorites(final List<LocalContact> localContacts) {
        final ContentValues values = new ContentValues();
        values.put(Contacts.STARRED, 0);

        List<String> contactIds = new ArrayList<>();
        for (LocalContact localContact : localContacts) {
            contactIds.add(localContact.getId());
        }
        // Builds an IN clause with one placeholder per contact. The ids are bound in list order,
        // and the number of rows updated is returned.
        final String where = SelectionHelper.inClause(ContactsContract.Contacts._ID, localContacts.size());
        return getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, where, contactIds.toArray(new String[contactIds.size()]));
    }

    public EventStream<PhoneNumber> getPhoneNumbers(final LocalContact contact) {
        return EventStream.create(emitter -> emitPhoneNumbers(contact, emitter));
    }

    private void emitPhoneNumbers(final LocalContact localContact, EventEmitter<PhoneNumber> emitter) throws Exception {

        Cursor numbersCursor = null;

        try {

            // The argument order must follow the placeholders below: the phone mime type first,
            // then the contact id.
            final String[] selectionArgs = new String[]{
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    localContact.getId()
            };

            numbersCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.LABEL,
                    ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY
            }, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?", selectionArgs, null);

            if (numbersCursor != null) {
                // Holds the numbers already emitted. A row is skipped when either its raw form or
                // its normalized form is in this set, so two entries that normalize to the same
                // string yield only the first.
                final Set<String> addedNumbers = new HashSet<>(numbersCursor.getCount());

                while (numbersCursor.moveToNext()) {
                    final String phoneNumberString = numbersCursor.getString(1);
                    final String normalizedPhoneNumberString = PhoneNumberUtil.normalizeIfPossible(phoneNumberString);

                    if (addedNumbers.contains(phoneNumberString) || addedNumbers.contains(normalizedPhoneNumberString)) {
                        continue;
                    }

                    final PhoneNumber phoneNumber = new PhoneNumber();
                    phoneNumber.setId(numbersCursor.getLong(0));
                    phoneNumber.setNumber(phoneNumberString);
                    phoneNumber.setType(numbersCursor.getInt(2));
                    phoneNumber.setLabel(numbersCursor.getString(3));

                    final int superPrimary = numbersCursor.getInt(4);
                    phoneNumber.setPrimary(superPrimary > 0);

                    // The normalized form is stored when it is not blank; otherwise the raw text
                    // is stored, so numbers that cannot be normalized are still deduplicated by
                    // their exact text.
                    if (StringUtils.isNotBlank(normalizedPhoneNumberString)) {
                        addedNumbers.add(normalizedPhoneNumberString);
                    } else {
                        addedNumbers.add(phoneNumberString);
                    }

                    emitter.onNext(phoneNumber);
                }
            }

            // Completes after the last row, and also when the cursor is null, which then gives an
            // empty stream. Any Throwable becomes onError, and the cursor is closed in finally.
            emitter.onComplete();
        } catch (Throwable throwable) {
            emitter.onError(throwable);
        } finally {
            if (numbersCursor != null) {
                numbersCursor.close();
            }
        }
    }

    public EventStream<LocalContact> loadLocalContactDetails(final LocalContact contact) {
        return EventStream.create(emitter -> emitLocalContactDetails(contact, emitter));
    }

    private void emitLocalContactDetails(final LocalContact contact, EventEmitter<LocalContact> emitter) throws Exception {
        // A null projection returns all columns for this contact's postal, website, email and
        // event rows. The mime types are escaped into the SQL text, while the contact id is bound
        // as an argument.
        final Cursor dataCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "(" + ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " IN (" + DatabaseUtils.sqlEscapeString(StructuredPostal.CONTENT_ITEM_TYPE) + ", " + DatabaseUtils.sqlEscapeString(Website.CONTENT_ITEM_TYPE) + ", " + DatabaseUtils.sqlEscapeString(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) + ", " + DatabaseUtils.sqlEscapeString(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE) + "))", new String[]{String.valueOf(contact.getId())}, null);

        // A null cursor completes the stream without emitting. Otherwise the same contact object,
        // filled in by the mapping, is emitted once.
        if (dataCursor != null) {
            try {
                emitter.onNext(mapLocalContactDetails(dataCursor, contact));
            } finally {
                dataCursor.close();
            }
        }

        emitter.onComplete();
    }

    /**
     * Mutates the contact passed in and returns it. For addresses and websites a later row
     * overwrites an earlier one, so the last row wins. Emails are collected and set only when at
     * least one is found.
     */
    private LocalContact mapLocalContactDetails(final Cursor dataCursor, final LocalContact contact) {

        final List<String> emails = new ArrayList<>();
        while (dataCursor.moveToNext()) {
            final String mimeType = getString(dataCursor, ContactsContract.Data.MIMETYPE);
            if (mimeType == null) {
                continue;
            }
            switch (mimeType) {
                case StructuredPostal.CONTENT_ITEM_TYPE:
                    final String address = getString(dataCursor, StructuredPostal.DATA1);

                    if (!StringUtils.isBlank(address)) {
                        // Multi-line addresses are joined into one line; for example, "line
                        // one\nline two" becomes "line one, line two".
                        contact.setFormattedAddress(address.replaceAll("\n", ", "));
                    }
                    break;

                case Website.CONTENT_ITEM_TYPE:
                    contact.setWebLink(Uri.parse(getString(dataCursor, Website.DATA1)));
                    break;

                case Email.CONTENT_ITEM_TYPE:
                    emails.add(getString(dataCursor, Email.DATA1));
                    break;

                case ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE:
                    // Only events whose DATA2 type is TYPE_BIRTHDAY are kept; other events such as
                    // anniversaries are ignored.
                    if (dataCursor.getInt(dataCursor.getColumnIndex(Event.DATA2)) == Event.TYPE_BIRTHDAY) {
                        contact.setBirthday(getString(dataCursor, Event.DATA1));
                    }
                    break;
            }
        }
        if (!emails.isEmpty()) {
            contact.setEmails(emails);
        }
        return contact;
    }
}
