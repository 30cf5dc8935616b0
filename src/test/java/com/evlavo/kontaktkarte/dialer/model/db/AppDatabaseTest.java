/*
 * Tests AppDatabase's Room DAOs and its schema migrations under Robolectric. The singleton is
 * cleared before and after each test so every test opens the database file afresh. DAO calls run
 * through DbTestUtil.bg because Room refuses the main thread, and LiveData results are read with
 * await. The migration tests write an old-version SQLite file at the app_database path by hand
 * before the first getDatabase call, so Room must open and migrate it.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import static com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil.await;
import static com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Closes any open instance and clears sInstance so getDatabase builds a new one.
        DbTestUtil.reset(AppDatabase.class, "sInstance");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        DbTestUtil.reset(AppDatabase.class, "sInstance");
    }

    @Test
    public void blockListStoresNumbersAndPrefixes() throws Exception {
        BlockListDao dao = AppDatabase.getDatabase(context).blockListDao();
        // The test expects the spaced number to match its compact form later, and the trailing *
        // to be stored as the SQL wildcard %.
        bg(() -> dao.insertPhoneNumber("+49 30 123456"));
        bg(() -> dao.insertPhoneNumberFragment("+4930*"));

        assertEquals(1, (int) bg(() -> (Integer) dao.isPhoneNumberBlockListed("+4930123456").blockingGet()));
        List<?> match = bg(() -> (List<?>) dao.getPhoneNumberFragment("+4930999").blockingGet());
        assertEquals("+4930%", ((BlockNumberEntry) match.get(0)).getPhoneNumber());
        // A number outside the stored prefix matches no fragment.
        assertEquals(0, ((List<?>) bg(() -> dao.getPhoneNumberFragment("+4940999").blockingGet())).size());
        assertEquals(1, (int) bg(() -> (Integer) dao.isPhoneNumberFragmentBlocked("+4930999").blockingGet()));
        // This runs on the main thread without bg. The expected IllegalArgumentException therefore
        // has to come from input checking before Room is touched, for a star that is not at the
        // end.
        assertThrows(IllegalArgumentException.class, () -> dao.insertPhoneNumberFragment("+49*30"));

        // Each delete returns the number of rows removed, one here.
        assertEquals(1, (int) bg(dao::deleteAllPhoneNumberFragments));
        assertEquals(0, (int) bg(() -> (Integer) dao.isPhoneNumberFragmentBlocked("+4930999").blockingGet()));
        assertEquals(1, (int) bg(() -> dao.deletePhoneNumber("+4930123456")));
    }

    @Test
    public void whiteListAnswersExistence() throws Exception {
        WhiteListDao dao = AppDatabase.getDatabase(context).whiteListDao();
        // Inserting the same number twice does not fail, and one delete then removes it.
        bg(() -> { dao.insertPhoneNumber("+4930111"); dao.insertPhoneNumber("+4930111"); return null; });
        assertTrue(bg(() -> dao.isPhoneNumberWhiteListed("+4930111").blockingGet()));
        assertFalse(bg(() -> dao.isPhoneNumberWhiteListed("+4930222").blockingGet()));
        bg(() -> { dao.deletePhoneNumber("+4930111"); return null; });
        assertFalse(bg(() -> dao.isPhoneNumberWhiteListed("+4930111").blockingGet()));
    }

    @Test
    public void ratingsAreUpsertedListedAndDeleted() throws Exception {
        NumberRatingDao dao = AppDatabase.getDatabase(context).numberRatingDao();
        bg(() -> dao.insert(new NumberRating("r1", "u", "030111", "DE", "+4930111", 2, null, "de", 100L)));
        // Same id r1 again: the second insert replaces the first, so the stored rating becomes 5.
        bg(() -> dao.insert(new NumberRating("r1", "u", "030111", "DE", "+4930111", 5, "ok", "de", 300L)));
        bg(() -> dao.insert(new NumberRating("r2", "u", "030222", "DE", "+4930222", 1, null, "de", 200L)));
        // r3 has no rating value and an empty comment, and the list below is expected to leave it
        // out.
        bg(() -> dao.insert(new NumberRating("r3", "u", "030333", "DE", "+4930333", null, "", "de", 400L)));

        assertEquals(5, (int) bg(() -> dao.getNumberRating("+4930111").blockingGet()).getRating());
        List<NumberRating> list = await(dao.getNumberRatings());
        // Only the rated numbers +4930111 and +4930222 are listed, in that order.
        assertEquals(2, list.size());
        assertEquals("+4930111", list.get(0).getNormalizedPhone());
        assertEquals("+4930222", list.get(1).getNormalizedPhone());

        assertEquals(1, (int) bg(() -> dao.delete(new NumberRating("+4930111"))));
        // After the delete, a failed lookup falls back to a rating with no value. The null assert
        // therefore passes only when no stored row is found.
        assertNull(bg(() -> dao.getNumberRating("+4930111").onErrorReturnItem(new NumberRating("x")).blockingGet()).getRating());
    }

    @Test
    public void migratesVersion1FileToVersion7() throws Exception {
        // The file at this name is the one getDatabase opens.
        File file = context.getDatabasePath("app_database");
        // The databases directory may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-1 white list has no primary key, so the duplicate rows below are allowed.
        v1.execSQL("CREATE TABLE whiteNumberList (phoneNumber TEXT)");
        v1.execSQL("CREATE TABLE `blockNumberList` (`phoneNumber` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))");
        v1.execSQL("INSERT INTO whiteNumberList VALUES ('+4930111'), ('+4930111')");
        v1.execSQL("INSERT INTO blockNumberList VALUES ('+4930999')");
        // Room reads this user_version to choose the migrations to run up to the current version.
        v1.setVersion(1);
        v1.close();

        AppDatabase db = AppDatabase.getDatabase(context);
        assertTrue(bg(() -> db.whiteListDao().isPhoneNumberWhiteListed("+4930111").blockingGet()));
        assertEquals(1, (int) bg(() -> (Integer) db.blockListDao().isPhoneNumberBlockListed("+4930999").blockingGet()));
        // The ratings table exists only after migration, so this insert proves the later steps
        // ran.
        bg(() -> db.numberRatingDao().insert(new NumberRating("r1", "u", "030111", "DE", "+4930111", 4, null, "de", 1L)));
        assertEquals(4, (int) bg(() -> db.numberRatingDao().getNumberRating("+4930111").blockingGet()).getRating());
        // A count of 1 shows the migration collapsed the duplicate white-list rows into one.
        try (Cursor c = bg(() -> db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM whiteNumberList"))) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void migration6To7KeepsRatings() throws Exception {
        File file = context.getDatabasePath("app_database");
        file.getParentFile().mkdirs();
        SQLiteDatabase v6 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v6.execSQL("CREATE TABLE whiteNumberList (phoneNumber TEXT PRIMARY KEY NOT NULL)");
        v6.execSQL("CREATE TABLE `blockNumberList` (`phoneNumber` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))");
        // Version-6 ratings table, including columns business, name and callerType.
        v6.execSQL("CREATE TABLE numberRatingList (normalizedPhone TEXT PRIMARY KEY NOT NULL, id TEXT, userId TEXT, phone TEXT, region TEXT, rating INTEGER, comment TEXT, business INTEGER DEFAULT 0, name TEXT, callerType TEXT, language TEXT, lastModified INTEGER)");
        v6.execSQL("INSERT INTO numberRatingList (normalizedPhone, id, rating, comment, name, lastModified) VALUES ('+4930111', 'r1', 3, 'hi', 'x', 7)");
        v6.setVersion(6);
        v6.close();

        // Opening the version-6 file migrates it. id, rating, comment and lastModified must
        // survive the migration unchanged.
        NumberRating rating = bg(() -> AppDatabase.getDatabase(context).numberRatingDao().getNumberRating("+4930111").blockingGet());
        assertEquals("r1", rating.getId());
        assertEquals(3, (int) rating.getRating());
        assertEquals("hi", rating.getComment());
        assertEquals(7L, (long) rating.getLastModified());
    }
}
