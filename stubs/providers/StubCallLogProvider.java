/*
 * The database has no file name, so it lives in memory and goes with the provider; every operation
 * ignores the uri argument, so a single-call URI still reaches the whole table.
 */
package providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

/**
 * Stand-in for the phone's call log provider (authority "call_log", CallLog.Calls.CONTENT_URI),
 * which Robolectric lacks. Rows live in an in-memory SQLite table with the CallLog.Calls columns
 * the app reads; queries take the app's projection, selection, arguments and sort order as given.
 * Register it with {@code Robolectric.setupContentProvider(StubCallLogProvider.class, CallLog.AUTHORITY)}
 * and seed it by inserting rows (or with {@link StubProviderSeed}).
 */
public class StubCallLogProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, numberlabel TEXT,"
                        + " numbertype INTEGER, date INTEGER, duration INTEGER, is_read INTEGER, number TEXT,"
                        + " type INTEGER, presentation INTEGER DEFAULT " + CallLog.Calls.PRESENTATION_ALLOWED + ","
                        + " block_reason INTEGER DEFAULT 0, call_screening_app_name TEXT,"
                        + " call_screening_component_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query("calls", projection, selection, selectionArgs, null, null, sortOrder);
        Context context = getContext();
        cursor.setNotificationUri(context.getContentResolver(), CallLog.Calls.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always the directory type, where the platform provider gives the item type for a
        // single-call URI.
        return CallLog.Calls.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert("calls", null, values);
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        return Uri.withAppendedPath(CallLog.Calls.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete("calls", selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update("calls", values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        return count;
    }
}
