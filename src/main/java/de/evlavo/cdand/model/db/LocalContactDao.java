package de.evlavo.cdand.model.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import de.evlavo.cdand.model.ContactNotFoundException;
import de.evlavo.cdand.model.LocalContact;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * DAO reading the contacts provider, where each row becomes a LocalContact.
 */
public class LocalContactDao extends ContentResolverDao<LocalContact> {

    /**
     * getObject reads these columns by index 0 to 4, so any reordering or insertion here must be
     * matched there.
     */
    protected static final String[] PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.STARRED,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

    public LocalContactDao(Context context) {
        super(context);
    }

    private static Observable toObservable(final ObjectCursor cursor) {
        // The cursor is read and closed only when the returned Observable is subscribed.
        final ObservableOnSubscribe source = emitter -> emitFirstContact(cursor, emitter);
        return Observable.create(source);
    }

    /**
     * This method takes the first contact of the cursor, emits it and completes the emitter.
     * If there is no contact, a {@link ContactNotFoundException} is signalled instead.
     */
    public static void emitFirstContact(ObjectCursor cursor,
                                         ObservableEmitter emitter) {
        try {
            // A null cursor and an empty result are both reported as ContactNotFoundException,
            // never as an empty completion.
            if (cursor == null || !cursor.moveToFirst()) {
                final ContactNotFoundException exception = new ContactNotFoundException();
                emitter.tryOnError(exception);
            } else {
                // Only the first matching row is used, and further matches are ignored.
                final LocalContact contact = (LocalContact) cursor.getObject();
                emitter.onNext(contact);
                emitter.onComplete();
            }
        } finally {
            // Runs on every path, including when onNext throws. This closes the cursor handed over
            // by query.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static Uri toUri(final String uriString) {
        // The thumbnail column is null for contacts without a photo, so null is kept instead of
        // being parsed.
        if (uriString != null) {
            return Uri.parse(uriString);
        }
        return null;
    }

    /**
     * This function lookups a {@link LocalContact} by phone number
     *
     * @param number that should be looked up
     * @return an Observable emitting the {@link LocalContact}, or a
     * {@link ContactNotFoundException} if none is found
     */
    public Observable getContactByNumber(String number) {
        // Encoding keeps the whole number in one path segment. For example, "+49 30/123" becomes
        // "%2B49%2030%2F123".
        return query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(number)),
                PROJECTION,
                null,
                null,
                null
        ).flatMap(cursor -> toObservable((ObjectCursor) cursor));
    }

    /**
     * @param cursor the cursor object
     * @return the {@link ObjectCursor} of {@link LocalContact}
     */
    public ObjectCursor<LocalContact> getObjectCursor(final Cursor cursor) {
        return new ObjectCursor<LocalContact>(cursor) {

            @Override
            public LocalContact getObject() {
                final LocalContact contact = new LocalContact();
                // Indices follow PROJECTION order. STARRED is read as an int; the others are read
                // as strings.
                contact.setId(getWrappedCursor().getString(0));
                contact.setDisplayName(getWrappedCursor().getString(1));
                contact.setLookupKey(getWrappedCursor().getString(2));
                contact.setStarred(getWrappedCursor().getInt(3));
                contact.setThumbnailUri(toUri(getWrappedCursor().getString(4)));
                return contact;
            }

        };
    }

    @Override
    public Observable mapToObjectCursor(Observable observable) {
        // Each emitted raw cursor is wrapped. Closing the wrapper also closes the wrapped cursor.
        return observable.map(cursor -> getObjectCursor((Cursor) cursor));
    }
}
