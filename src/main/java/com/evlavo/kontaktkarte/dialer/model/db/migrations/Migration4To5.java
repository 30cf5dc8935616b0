/*
 * Schema step 4 to 5, rebuilding whiteNumberList with phoneNumber as primary key and without the
 * call flags, since SQLite cannot add a primary key to an existing table.
 */
package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 {

    public static final Migration MIGRATION = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS whiteNumberList_new (phoneNumber TEXT PRIMARY KEY NOT NULL)");
            // Only rows with incomingCall 1 survive and OR IGNORE keeps one row per number, so
            // ('555',1), ('555',1), ('777',0) become the single row '555'.
            database.execSQL("INSERT OR IGNORE INTO whiteNumberList_new (phoneNumber) SELECT phoneNumber FROM whiteNumberList WHERE incomingCall = 1");
            // The old table is dropped only after the copy, and the rename restores the name the
            // DAO queries.
            database.execSQL("DROP TABLE whiteNumberList");
            database.execSQL("ALTER TABLE whiteNumberList_new RENAME TO whiteNumberList");
        }
    };

    private Migration4To5() {
        // Nicht erlaubt
    }
}
