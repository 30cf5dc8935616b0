package de.evlavo.cdand.model.db;

import android.database.SQLException;
import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Rebuilds the spam table for version 3 by copying one column of the old table into a fresh table.
 */
public class SpamNumberDatabaseMigration extends Migration {

    /**
     * Tag for the {@link Log}.
     */
    private static final String TAG = SpamNumberDatabaseMigration.class.getSimpleName();

    /**
     * Spliced unquoted into the SQL, so it has to be a plain column name of the old table.
     */
    private final String mField;

    public SpamNumberDatabaseMigration(int startVersion, String migrateField) {
        // Every instance migrates to version 3, whatever its start version.
        super(startVersion, 3);
        this.mField = migrateField;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {

        try {
            // Rename, create, then copy. The copy skips NULLs because the new column is NOT NULL,
            // and a duplicate number violates the primary key and ends in the catch branch.
            database.beginTransaction();

            // Rename the current table
            database.execSQL("ALTER TABLE "
                    + SpamNumberDatabase.TABLE_NAME
                    + " RENAME TO "
                    + SpamNumberDatabase.TABLE_NAME
                    + "Migration"
            );

            // Create the new table
            createTable(database);

            // Copy the data
            database.execSQL("INSERT INTO " + SpamNumberDatabase.TABLE_NAME
                    + "(normalizedPhone) SELECT "
                    + mField
                    + " FROM "
                    + SpamNumberDatabase.TABLE_NAME
                    + "Migration"
                    + " WHERE "
                    + mField
                    + " IS NOT NULL"
            );

            database.setTransactionSuccessful();

            Log.i(TAG, "Migrated to DB version 3.");

        } catch (SQLException e) {

            // If anything goes wrong -> delete!
            Log.e(TAG, "Error migrating to DB version 3!", e);
            // After a failure the new table is dropped and created again empty, so the stored
            // numbers are gone until the list is filled again.
            database.execSQL("DROP TABLE IF EXISTS " + SpamNumberDatabase.TABLE_NAME);
            createTable(database);
            database.setTransactionSuccessful();

        } finally {

            // The old table is always dropped
            database.execSQL("DROP TABLE IF EXISTS " + SpamNumberDatabase.TABLE_NAME + "Migration");
            database.endTransaction();
        }
    }

    private static void createTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE "
                + SpamNumberDatabase.TABLE_NAME
                + " (normalizedPhone TEXT NOT NULL, PRIMARY KEY(normalizedPhone))"
        );
    }
}
