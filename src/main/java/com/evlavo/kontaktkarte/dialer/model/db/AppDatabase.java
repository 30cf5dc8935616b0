/*
 * Process-wide Room database that exposes the block list, white list and number rating DAOs.
 * getDatabase() builds it once and registers the six step migrations, so an existing file at
 * schema 1 to 6 is upgraded step by step to the current version.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.db.migrations.Migration1To2;
import com.evlavo.kontaktkarte.dialer.model.db.migrations.Migration2To3;
import com.evlavo.kontaktkarte.dialer.model.db.migrations.Migration3To4;
import com.evlavo.kontaktkarte.dialer.model.db.migrations.Migration4To5;
import com.evlavo.kontaktkarte.dialer.model.db.migrations.Migration5To6;
import com.evlavo.kontaktkarte.dialer.model.db.migrations.Migration6To7;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "app_database";
    private static AppDatabase sInstance;

    public abstract BlockListDao blockListDao();
    public abstract WhiteListDao whiteListDao();
    public abstract NumberRatingDao numberRatingDao();

    /**
     * Synchronized so concurrent first calls build only one instance; the application context is
     * used so the static field holds no shorter-lived context.
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (sInstance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME);
            // Room chains these steps, so a version 4 file runs 4→5, 5→6 and then 6→7.
            builder.addMigrations(
                    Migration1To2.MIGRATION,
                    Migration2To3.MIGRATION,
                    Migration3To4.MIGRATION,
                    Migration4To5.MIGRATION,
					Migration5To6.MIGRATION,
                    Migration6To7.MIGRATION
            );
            sInstance = (AppDatabase) builder.build();
        }

        return sInstance;
    }
}
