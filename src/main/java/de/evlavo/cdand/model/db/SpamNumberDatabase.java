/*
 * Opens the Room database of spam numbers once per process and hands out its DAO. The database
 * file is named with TABLE_NAME, the same string used for its table. Two migrations bring version
 * 1 and version 2 files up to version 3.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;

/**
 * Database implementation of a list of normalized phone numbers.
 * <p>
 * DAO object means "Data Access Object" or "Database Access Object"
 */
public abstract class SpamNumberDatabase extends RoomDatabase {

    public static final String TABLE_NAME = "spamNumberList";

    private static SpamNumberDatabase sInstance;

    /**
     * The lock and the null check let only one builder run; later calls return the stored instance
     * and ignore their context argument.
     */
    public static synchronized SpamNumberDatabase getInstance(Context context) {
        if (sInstance == null) {
            final RoomDatabase.Builder<SpamNumberDatabase> builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    SpamNumberDatabase.class,
                    TABLE_NAME);
            builder.addMigrations(MIGRATION_1_3);
            builder.addMigrations(MIGRATION_2_3);
            sInstance = (SpamNumberDatabase) builder.build();
        }
        return sInstance;
    }

    /**
     * Both migrations copy the non-null values of one named column into the version 3 table.
     * Version 1 files keep their numbers in normalNumber and version 2 files in normalizedPhone.
     */
    static final Migration MIGRATION_1_3 = new SpamNumberDatabaseMigration(1, "normalNumber");
    static final Migration MIGRATION_2_3 = new SpamNumberDatabaseMigration(2, "normalizedPhone");

    public abstract SpamNumberDao spamNumberDao();
}
