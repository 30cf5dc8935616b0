package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import unnamed.DatabaseMigration;
import unnamed.WritableDatabase;

public final class Migration3To4 {

    public static final DatabaseMigration MIGRATION = new DatabaseMigration(3, 4) {

        @Override
        public void migrate(WritableDatabase database) {
            // One row per fragment. Migration5To6 drops this table again.
            database.execSQL("CREATE TABLE pbxNumberSpamList (phoneNumberFragment TEXT PRIMARY KEY NOT NULL)");
        }
    };

    private Migration3To4() {
        // Nicht erlaubt
    }
}
