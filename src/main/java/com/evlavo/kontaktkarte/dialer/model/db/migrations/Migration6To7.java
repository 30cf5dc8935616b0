/*
 * Schema step 6 to 7, rebuilding numberRatingList without business, name and callerType, copying
 * the remaining columns and swapping the new table in under the old name.
 */
package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration6To7 {

    /**
     * Used for both the INSERT and the SELECT column lists so values line up by position; any
     * column listed here must exist in both tables.
     */
    private static final String COLUMNS = "normalizedPhone, id, userId, phone, region, rating, comment, language, lastModified";

    public static final Migration MIGRATION = new Migration(6, 7) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS numberRatingList_new (normalizedPhone TEXT PRIMARY KEY NOT NULL, id TEXT, userId TEXT, phone TEXT, region TEXT, rating INTEGER, comment TEXT, language TEXT, lastModified INTEGER)");
            database.execSQL("INSERT INTO numberRatingList_new (" + COLUMNS + ") SELECT " + COLUMNS + " FROM numberRatingList");
            database.execSQL("DROP TABLE numberRatingList");
            database.execSQL("ALTER TABLE numberRatingList_new RENAME TO numberRatingList");
        }
    };

    private Migration6To7() {
    }
}
