/*
 * Schema step 1 to 2, adding incoming- and outgoing-call flags to whiteNumberList.
 */
package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 {

    public static final Migration MIGRATION = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a default when adding a NOT NULL column, so existing rows get
            // incomingCall 1 and outgoingCall 0.
            database.execSQL("ALTER TABLE whiteNumberList ADD incomingCall INTEGER NOT NULL DEFAULT (1)");
            database.execSQL("ALTER TABLE whiteNumberList ADD outgoingCall INTEGER NOT NULL DEFAULT (0)");
        }
    };

    private Migration1To2() {
        // Not called
    }
}
