/*
 * Schema step 2 to 3, creating the number-rating table, named through TableNames and keyed on
 * normalizedPhone.
 */
package com.evlavo.kontaktkarte.dialer.model.db.migrations;

import com.evlavo.kontaktkarte.dialer.model.db.TableNames;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration2To3 {

  public static final Migration MIGRATION=new Migration(2, 3) {

    @Override
    public void migrate(SupportSQLiteDatabase database) {
      // There is no IF NOT EXISTS, so this throws if the table is already present; business, name
      // and callerType are dropped again by Migration6To7.
      database.execSQL(
        "CREATE TABLE " + TableNames.NUMBER_RATING_TABLE_NAME + " (" +
        "normalizedPhone TEXT PRIMARY KEY NOT NULL, " +
        "id TEXT, " +
        "userId TEXT, " +
        "phone TEXT, " +
        "region TEXT, " +
        "rating INTEGER, " +
        "comment TEXT, " +
        "business INTEGER DEFAULT 0, " +
        "name TEXT, " +
        "callerType TEXT, " +
        "language TEXT, " +
        "lastModified INTEGER" +
        ")");
    }
  };

  private Migration2To3() {
    // Nicht
    // erlaubt
  }
}
