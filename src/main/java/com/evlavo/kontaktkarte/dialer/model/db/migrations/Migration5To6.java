package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import unnamed.DatabaseMigration;
import unnamed.WritableDatabase;

public final class Migration5To6 {

    public static final DatabaseMigration MIGRATION = new DatabaseMigration(5, 6) {
        @Override
        public void migrate(WritableDatabase database) {
            // IF EXISTS lets this step pass when the table is already gone.
            database.execSQL("DROP TABLE IF EXISTS pbxNumberSpamList");
        }
    };

    private Migration5To6() {
        // Nicht erlaubt
    }
}
