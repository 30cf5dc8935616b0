/*
 * Keeps contacts and their data rows in an in-memory SQLite database built in onCreate, with two
 * views: one adds has_phone_number to each contact, the other joins data rows to their contact.
 * query sends each matched URI to a view. Filter and phone lookup first collect contact ids in
 * Java, then query contacts_view by those ids. Inserts, updates and deletes notify observers of
 * the whole contacts authority.
 */
package providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the phone's contacts provider (authority "com.android.contacts"), which Robolectric
 * lacks. Holds contacts and their data rows in in-memory SQLite and answers what the app asks:
 * <ul>
 * <li>contacts: query (has_phone_number is derived from the phone rows), update (e.g. starred),
 * insert; contacts/lookup/KEY: delete the contact and its data rows;</li>
 * <li>contacts/filter/Q: contacts with a name word starting with Q, or, for a number, a phone
 * number containing its digits;</li>
 * <li>phone_lookup/N: contacts with a phone number equal to N (PhoneNumberUtils.compare);</li>
 * <li>data: data rows joined with their contact's columns (display_name, lookup, ...); insert.</li>
 * </ul>
 * Register it with {@code Robolectric.setupContentProvider(StubContactsProvider.class,
 * ContactsContract.AUTHORITY)} and seed it by inserting contacts and data rows (or with
 * {@link StubProviderSeed}). Selections, arguments and sort orders are applied as given.
 */
public class StubContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_FILTER = 3;
    private static final int CONTACTS_LOOKUP = 4;
    private static final int PHONE_LOOKUP = 5;
    private static final int DATA = 6;

    private static final String CONTACT_COLUMNS = "c._id AS _id, c.display_name AS display_name,"
            + " c.display_name_alt AS display_name_alt, c.lookup AS lookup, c.starred AS starred,"
            + " c.photo_thumb_uri AS photo_thumb_uri, CAST((SELECT COUNT(*) > 0 FROM data p WHERE p.contact_id = c._id"
            + " AND p.mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "') AS INTEGER) AS has_phone_number";

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        String authority = ContactsContract.AUTHORITY;
        matcher.addURI(authority, "contacts", CONTACTS);
        matcher.addURI(authority, "contacts/#", CONTACTS_ID);
        matcher.addURI(authority, "contacts/filter", CONTACTS_FILTER);
        matcher.addURI(authority, "contacts/filter/*", CONTACTS_FILTER);
        matcher.addURI(authority, "contacts/lookup/*", CONTACTS_LOOKUP);
        matcher.addURI(authority, "contacts/lookup/*/#", CONTACTS_LOOKUP);
        matcher.addURI(authority, "phone_lookup/*", PHONE_LOOKUP);
        matcher.addURI(authority, "data", DATA);
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                        + " display_name_alt TEXT, lookup TEXT, starred INTEGER DEFAULT 0, photo_thumb_uri TEXT)");
                StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " contact_id INTEGER, mimetype TEXT, is_super_primary INTEGER DEFAULT 0");
                for (int i = 1; i <= 15; i++) {
                    data.append(", data").append(i).append(" TEXT");
                }
                db.execSQL(data.append(")").toString());
                db.execSQL("CREATE VIEW contacts_view AS SELECT " + CONTACT_COLUMNS + " FROM contacts c");
                StringBuilder view = new StringBuilder("CREATE VIEW data_view AS SELECT d._id AS _id,"
                        + " d.contact_id AS contact_id, d.mimetype AS mimetype, d.is_super_primary AS is_super_primary");
                for (int i = 1; i <= 15; i++) {
                    view.append(", d.data").append(i).append(" AS data").append(i);
                }
                view.append(", cv.display_name AS display_name, cv.display_name_alt AS display_name_alt,"
                        + " cv.lookup AS lookup, cv.starred AS starred, cv.photo_thumb_uri AS photo_thumb_uri,"
                        + " cv.has_phone_number AS has_phone_number FROM data d JOIN contacts_view cv ON cv._id = d.contact_id");
                db.execSQL(view.toString());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor;
        switch (matcher.match(uri)) {
            case CONTACTS:
                cursor = db.query("contacts_view", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CONTACTS_ID:
                cursor = db.query("contacts_view", projection, and("_id = " + Long.parseLong(uri.getLastPathSegment()), selection),
                        selectionArgs, null, null, sortOrder);
                break;
            case CONTACTS_FILTER:
                cursor = queryIds(db, filter(db, uri.getPathSegments().size() > 2 ? uri.getLastPathSegment() : ""),
                        projection, selection, selectionArgs, sortOrder);
                break;
            case PHONE_LOOKUP:
                cursor = queryIds(db, phoneLookup(db, uri.getLastPathSegment()), projection, selection, selectionArgs, sortOrder);
                break;
            case DATA:
                cursor = db.query("data_view", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                // An unmatched URI gives null here, where the real contacts provider throws
                // IllegalArgumentException.
                return null;
        }
        cursor.setNotificationUri(getContext().getContentResolver(), ContactsContract.AUTHORITY_URI);
        return cursor;
    }

    private static String and(String first, String selection) {
        return selection == null || selection.isEmpty() ? first : first + " AND (" + selection + ")";
    }

    private Cursor queryIds(SQLiteDatabase db, List<Long> ids, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder in = new StringBuilder("_id IN (");
        for (int i = 0; i < ids.size(); i++) {
            in.append(i == 0 ? "" : ",").append(ids.get(i));
        }
        in.append(")");
        return db.query("contacts_view", projection, and(in.toString(), selection), selectionArgs, null, null, sortOrder);
    }

    /**
     * Ids of contacts with a phone number equal to the given one.
     */
    private List<Long> phoneLookup(SQLiteDatabase db, String number) {
        List<Long> ids = new ArrayList<>();
        try (Cursor phones = db.rawQuery("SELECT contact_id, data1 FROM data WHERE mimetype = ?",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE})) {
            while (phones.moveToNext()) {
                if (phones.getString(1) != null && PhoneNumberUtils.compare(phones.getString(1), number) && !ids.contains(phones.getLong(0))) {
                    ids.add(phones.getLong(0));
                }
            }
        }
        return ids;
    }

    /**
     * Ids of contacts with a name word starting with the query (ignoring case) or, when the query
     * is a number, with a phone number containing its digits.
     */
    private List<Long> filter(SQLiteDatabase db, String query) {
        List<Long> ids = new ArrayList<>();
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return ids;
        }
        String digits = q.replaceAll("[^0-9]", "");
        boolean isNumber = !digits.isEmpty() && q.matches("[0-9+()/ -]+");
        try (Cursor contacts = db.rawQuery("SELECT _id, display_name FROM contacts", null)) {
            while (contacts.moveToNext()) {
                String name = contacts.getString(1);
                if (name == null) {
                    continue;
                }
                for (String word : name.toLowerCase(Locale.ROOT).split("[\\s-]+")) {
                    if (word.startsWith(q) || name.toLowerCase(Locale.ROOT).startsWith(q)) {
                        ids.add(contacts.getLong(0));
                        break;
                    }
                }
            }
        }
        if (isNumber) {
            try (Cursor phones = db.rawQuery("SELECT contact_id, data1 FROM data WHERE mimetype = ?",
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE})) {
                while (phones.moveToNext()) {
                    String number = phones.getString(1) == null ? "" : phones.getString(1).replaceAll("[^0-9]", "");
                    if ((number.contains(digits) || PhoneNumberUtils.compare(phones.getString(1), query)) && !ids.contains(phones.getLong(0))) {
                        ids.add(phones.getLong(0));
                    }
                }
            }
        }
        return ids;
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, unlike the real provider, which reports a MIME type for its
        // contact and data URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Any URI other than data inserts into contacts, and data rows link to a contact only by
        // contact_id. The real provider rejects direct inserts into contacts and links data rows
        // through raw_contact_id.
        String table = matcher.match(uri) == DATA ? "data" : "contacts";
        long id = db.insert(table, null, values);
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        return withId(uri, id);
    }

    private static Uri withId(Uri uri, long id) {
        return uri.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only lookup URIs delete here. Every other URI, including contacts/#, returns 0 without
        // deleting, while the real provider also deletes through those.
        if (matcher.match(uri) != CONTACTS_LOOKUP) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String key = uri.getPathSegments().get(2);
        db.delete("data", "contact_id IN (SELECT _id FROM contacts WHERE lookup = ?)", new String[]{key});
        int count = db.delete("contacts", "lookup = ?", new String[]{key});
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = matcher.match(uri);
        // Only contacts and contacts/# can be updated here. Data and other URIs return 0, where
        // the real provider updates data rows too.
        if (match != CONTACTS && match != CONTACTS_ID) {
            return 0;
        }
        String where = match == CONTACTS_ID ? and("_id = " + Long.parseLong(uri.getLastPathSegment()), selection) : selection;
        int count = helper.getWritableDatabase().update("contacts", values, where, selectionArgs);
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        return count;
    }
}
