/*
 * Records when a birthday hint was shown for a phone number and answers whether one may be shown
 * again, using a single SQLite table keyed by number. Both public methods pass their work to the
 * inherited execute. Each returns an Observable that does nothing until it is subscribed, then
 * runs in a transaction on the io scheduler and delivers its result on the main thread. A hint is
 * suppressed while the number's stored timestamp is newer than the expiry window.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import g.d.c_2;
import g.d.d_2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Dao to save timestamps of shown birthday hints to local database.
 * There is a column in the table for phone numbers and for timestamps.
 */
public class BirthdayHintDao extends SQLiteDao<String> {
    /**
     * Thirty days in milliseconds, 2,592,000,000.
     */
    static final long EXPIRE_TIMEDIFF = TimeUnit.DAYS.toMillis(30);
    static final c_2 Log = d_2.a(BirthdayHintDao.class);
    private static final String DB_NAME = "birthday_hints";
    private static final String COLUMN_NUMBER = "number";
    private static final String COLUMN_TIMESTAMP = "time_stamp";

    public BirthdayHintDao(Context context) {
        // Schema version 1; the inherited onUpgrade does nothing.
        super(context, String.class, DB_NAME, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // "unique on conflict replace" makes inserting a number that is already stored replace its
        // row, so each number keeps only its latest timestamp.
        db.execSQL("create table " + DB_NAME + " (" +
                COLUMN_NUMBER + " text unique on conflict replace, " +
                COLUMN_TIMESTAMP + " integer)");
    }

    public Observable<Boolean> insertBirthdayHintTimestamp(final String phoneNumber) {
        return execute(new Func1<SQLiteDatabase, Boolean>() {
            @Override
            public Boolean call(SQLiteDatabase db) {
                boolean success;
                try {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_NUMBER, phoneNumber);
                    values.put(COLUMN_TIMESTAMP, System.currentTimeMillis());
                    db.insert(DB_NAME, null, values);
                    success = true;
                } catch (Throwable e) {
                    // Any failure is turned into a false result, so the Observable still completes
                    // normally instead of calling onError.
                    Log.a("Couldn't insert birthday hint timestamp for number: " +
                            phoneNumber, e);
                    success = false;
                }
                return success;
            }
        });
    }

    public Observable<Boolean> shouldShowBirthdayHint(final String phoneNumber) {
        return execute(new Func1<SQLiteDatabase, Boolean>() {
            @Override
            public Boolean call(SQLiteDatabase db) {
                // Defaults to showing the hint when the query yields no cursor or no matching row.
                Boolean result = true;

                // Matches only rows stamped after now minus thirty days. A hint shown 10 days ago
                // matches and gives false; one shown 40 days ago does not match and gives true.
                Cursor cursor = db.query(DB_NAME,
                        null,
                        COLUMN_NUMBER + " = ? AND " + COLUMN_TIMESTAMP + " > ?",
                        new String[]{phoneNumber,
                                String.valueOf(System
                                        .currentTimeMillis() - EXPIRE_TIMEDIFF)},
                        null,
                        null,
                        null);

                if (cursor != null) {
                    try {
                        if (cursor.moveToNext()) {
                            result = false;
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if moveToNext throws.
                        cursor.close();
                    }
                }
                return result;
            }
        });
    }
}
