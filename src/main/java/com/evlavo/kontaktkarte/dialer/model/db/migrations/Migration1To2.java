package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import unnamed.DatabaseMigration;
import unnamed.WritableDatabase;

public final class Migration1To2 {

    public static final DatabaseMigration MIGRATION = new DatabaseMigration(1, 2) {

        @Override
        public void migrate(WritableDatabase database) {
            // NOT NULL columns need a default so existing rows get a value. Old entries become
            // incoming-only (1 and 0).
            database.execSQL("ALTER TABLE whiteNumberList ADD incomingCall INTEGER NOT NULL DEFAULT (1)");
            database.execSQL("ALTER TABLE whiteNumberList ADD outgoingCall INTEGER NOT NULL DEFAULT (0)");
        }
    };

    private Migration1To2() {
        // Not called
    }
}
