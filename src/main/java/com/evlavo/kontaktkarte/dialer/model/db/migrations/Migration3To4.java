/*
 * Schema step 3 to 4, creating pbxNumberSpamList keyed on phoneNumberFragment; without IF NOT
 * EXISTS it throws if the table already exists, and Migration5To6 drops it again.
 */
package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration3To4 {

    public static final Migration MIGRATION = new Migration(3, 4) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE pbxNumberSpamList (phoneNumberFragment TEXT PRIMARY KEY NOT NULL)");
        }
    };

    private Migration3To4() {
        // Nicht erlaubt
    }
}
