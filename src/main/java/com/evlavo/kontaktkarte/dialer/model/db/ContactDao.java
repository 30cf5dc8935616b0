/*
 * Upgrades the legacy SQLite database remote_cache step by step, up to version 13. onUpgrade runs,
 * in ascending order, each step whose version is above oldVersion and at most newVersion. At 4 it
 * creates the block list table, and at 6, 7, 9, 10 and 12 it drops obsolete tables. At 11 and 13
 * it first copies block-list numbers and number ratings into AppDatabase, then drops the source
 * tables.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.db.SQLiteDao;
import de.evlavo.cdand.util.GsonFactory;

import json.JsonConverter;

/**
 * DEPRECATED! Use {@link AppDatabase} instead.
 * <p>
 * <ul>
 * <li>Add a new version constant for the next version</li>
 * <li>Add table declarations for the <b>new</b> tables</li>
 * <li>Remove table declarations for <b>removed</b> tables</li>
 * <li>Implement on upgrade method from every supported old version to the next</li>
 * </ul>
 */
@Deprecated
public class ContactDao extends SQLiteDao<RemoteContact> {

    private static final String DB_NAME = "remote_cache";
    /**
     * Passed to the parent as the schema version. onUpgrade rejects any newVersion above this
     * value, so raising it needs a matching step below.
     */
    public static final int DB_VERSION = 13;

    private static final String COLUMN_NUMBER = "number";
    private static final String COLUMN_DISPLAYNUMBER = "displaynumber";
    private static final String COLUMN_RATING = "numberRating";

    private static final String BLOCK_TABLE = "block_list";
    private static final String CACHE_TABLE = "remote_cache";
    private static final String PENDING_REQUEST_TABLE = "pending_request";
    private static final String SHARE_APP_TABLE = "share_app";
    private static final String BIRTHDAY_HINT_TABLE = "birthday_hints";
    private static final String NUMBER_INFO_TABLE = "number_info";
    private static final String NUMBER_RATING_TABLE = "number_ratings";

    /**
     * Used only by the version 13 step, to parse the rating column, which holds a NumberRating as
     * JSON.
     */
    private final JsonConverter gson = GsonFactory.get();

    private final Context mContext;

    public ContactDao(final Context context) {
        super(context, RemoteContact.class, DB_NAME, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Refuses a target newer than this class handles, for example 14, for which no step
        // exists.
        if (newVersion > DB_VERSION) {
            throw new SQLiteException("Can't upgrade database from version " + oldVersion + " to " + newVersion);
        }
        // Each condition tests old below and new at or above its step. An upgrade from 5 to 13
        // therefore skips this step and runs the steps for 6, 7, 9, 10, 11, 12 and 13, in that
        // order.
        if (oldVersion < 4 && newVersion >= 4) {
            db.execSQL("create table " + BLOCK_TABLE + " (" + COLUMN_NUMBER + " text unique on conflict replace," + COLUMN_DISPLAYNUMBER + " text" + ")");
        }
        if (oldVersion < 6 && newVersion >= 6) {
            // remove the pending_request table
            db.execSQL("drop table if exists " + PENDING_REQUEST_TABLE);
        }
        if (oldVersion < 7 && newVersion >= 7) {
            // remove the share_app table
            db.execSQL("drop table if exists " + SHARE_APP_TABLE);
        }
        if (oldVersion < 9 && newVersion >= 9) {
            // remove the birthday_hints table
            db.execSQL("drop table if exists " + BIRTHDAY_HINT_TABLE);
        }
        if (oldVersion < 10 && newVersion >= 10) {
            // remove the number_info table
            db.execSQL("drop table if exists " + NUMBER_INFO_TABLE);
        }
        if (oldVersion < 11 && newVersion >= 11) {
            // migrate entries in old block list to AppDatabase
            Cursor cursor = null;
            try {
                // When oldVersion is below 4, the version 4 step above has already created this
                // table, so the query finds it. Rows are copied one at a time, and an exception
                // escapes before the drop below, which leaves the old table in place.
                cursor = db.query(BLOCK_TABLE, new String[]{COLUMN_NUMBER}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    AppDatabase.getDatabase(mContext).blockListDao().insert(new BlockNumberEntry(cursor.getString(0)));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // remove table
            db.execSQL("drop table if exists " + BLOCK_TABLE);
        }
        if (oldVersion < 12 && newVersion >= 12) {
            // remove the old remote_cache
            db.execSQL("drop table if exists " + CACHE_TABLE);
        }
        if (oldVersion < 13 && newVersion >= 13) {
            // migrate entries in old number ratings table to AppDatabase
            Cursor cursor = null;
            try {
                // Column 0 is the number and column 1 the rating JSON. Only the parsed rating
                // object is used, and rows whose rating is empty are not copied.
                cursor = db.query(NUMBER_RATING_TABLE, new String[]{COLUMN_NUMBER, COLUMN_RATING}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    NumberRating rating = gson.fromJson(cursor.getString(1), NumberRating.class);
                    if (rating.isNotEmpty()) {
                        AppDatabase.getDatabase(mContext).numberRatingDao().insert(rating);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // remove table
            db.execSQL("drop table if exists " + NUMBER_RATING_TABLE);
        }
    }
}
