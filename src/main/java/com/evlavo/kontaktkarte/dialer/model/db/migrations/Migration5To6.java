/*
 * Schema step 5 to 6, dropping pbxNumberSpamList; IF EXISTS makes the step a no-op when the table
 * is already absent.
 */
package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 {

    public static final Migration MIGRATION = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS pbxNumberSpamList");
        }
    };

    private Migration5To6() {
        // Nicht erlaubt
    }
}
