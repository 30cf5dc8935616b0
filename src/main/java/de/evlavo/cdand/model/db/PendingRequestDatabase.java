/*
 * Opens the Room database of pending requests once per process and hands out its DAO. getInstance
 * builds the database lazily under the class lock from the application context and registers the
 * 1-to-2 migration. Every later call returns that same instance.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Database implementation to persist pending requests.
 * <p>
 * DAO object means "Data Access Object" or "Database Access Object"
 */
public abstract class PendingRequestDatabase extends RoomDatabase {

    public static final String DB_NAME = "pendingRequest_Cache";
    public static final String TABLE_NAME = "pending_request";

    private static PendingRequestDatabase sInstance;

    /**
     * Synchronizing stops two first callers from building two instances. Using the application
     * context means the stored instance does not keep the passed context alive.
     */
    public static synchronized PendingRequestDatabase getInstance(Context context) {
        if (sInstance == null) {
            final RoomDatabase.Builder<PendingRequestDatabase> builder = Room.databaseBuilder(
                    context.getApplicationContext(), PendingRequestDatabase.class, DB_NAME);
            builder.addMigrations(MIGRATION_1_2);
            sInstance = (PendingRequestDatabase) builder.build();
        }
        return sInstance;
    }

    /**
     * This migration executes no statements, so a version 1 file keeps its table unchanged when it
     * is opened as version 2.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public abstract PendingRequestDao pendingRequestDao();
}
