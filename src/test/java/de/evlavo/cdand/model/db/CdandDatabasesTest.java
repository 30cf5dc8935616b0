/*
 * Exercises the two Room singletons, the pending-request queue and the spam-number list, against
 * real SQLite under Robolectric. Each test obtains a database through getInstance and runs every
 * DAO call through DbTestUtil.bg, because Room rejects queries on the main thread. The static
 * instances are closed and nulled before and after every test, so no test sees another's rows or
 * an open handle. The migration test writes a version-2 file by hand before the first getInstance,
 * so Room has to open that file and upgrade it.
 */
package de.evlavo.cdand.model.db;

import static com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil;

import de.evlavo.cdand.model.api.PendingRequestAO;
import de.evlavo.cdand.model.api.SpamNumberAO;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdandDatabasesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Resetting first also closes a singleton left open by an earlier test class in the same
        // process.
        tearDown();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        DbTestUtil.reset(PendingRequestDatabase.class, "sInstance");
        DbTestUtil.reset(SpamNumberDatabase.class, "sInstance");
    }

    @Test
    public void pendingRequestsComeOldestFirstUntilDeleted() throws Exception {
        PendingRequestDao dao = PendingRequestDatabase.getInstance(context).pendingRequestDao();
        // The rows are inserted out of timestamp order (300, 100, 200), so findNext has to order
        // them instead of returning them in insertion order.
        bg(() -> dao.insert(new PendingRequestAO(300L, "POST", "http://h/user/block", "{\"b\":1}")));
        bg(() -> dao.insert(new PendingRequestAO(100L, "DELETE", "http://h/user/rating?number=%2B49", null)));
        bg(() -> dao.insert(new PendingRequestAO(200L, "POST", "http://h/user/rating", "{}")));

        PendingRequestAO first = bg(dao::findNext);
        assertEquals(100L, (long) first.getTimeStamp());
        assertEquals("DELETE", first.getHttptype());
        assertEquals("http://h/user/rating?number=%2B49", first.getUri());
        // The DELETE request was stored with a null body, and it must come back as null.
        assertNull(first.getDataJson());
        // The lambda returns null because bg takes a Callable, which must yield a value even
        // though delete yields none.
        bg(() -> { dao.delete(first); return null; });
        // Once 100 is deleted, the oldest left is 200, not 300.
        assertEquals(200L, (long) bg(dao::findNext).getTimeStamp());
    }

    @Test
    public void spamListIsReplacedAsAWholeAndLookedUp() throws Exception {
        SpamNumberDao dao = SpamNumberDatabase.getInstance(context).spamNumberDao();
        bg(() -> { dao.updateAll(new SpamNumberAO("+4930111"), new SpamNumberAO("+4930222")); return null; });
        // The second call replaces the whole list, so +4930111 disappears although it is not named
        // here, and passing +4930333 twice must not fail.
        bg(() -> { dao.updateAll(new SpamNumberAO("+4930222"), new SpamNumberAO("+4930333"), new SpamNumberAO("+4930333")); return null; });

        assertNull(bg(() -> dao.findByNormalizedPhone("+4930111")));
        assertEquals("+4930333", bg(() -> dao.findByNormalizedPhone("+4930333")).getNormalizedPhone());
        assertEquals("+4930222", bg(() -> (SpamNumberAO) dao.findByNormalizedPhoneSingle("+4930222").blockingGet()).getNormalizedPhone());
        // For a number that is not listed, the Single errors instead of emitting, and blockingGet
        // surfaces that as a RuntimeException, which bg rethrows unwrapped.
        assertThrows(RuntimeException.class, () -> bg(() -> dao.findByNormalizedPhoneSingle("+4930111").blockingGet()));
    }

    @Test
    public void spamVersion2FileMigratesToVersion3() throws Exception {
        // The test relies on the database file being named TABLE_NAME, so that getInstance opens
        // this hand-made file.
        File file = context.getDatabasePath(SpamNumberDatabase.TABLE_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase v2 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v2.execSQL("CREATE TABLE spamNumberList (normalizedPhone TEXT)");
        // The NULL row makes the migration cope with a missing normalizedPhone, and only the
        // non-null row is checked afterwards.
        v2.execSQL("INSERT INTO spamNumberList VALUES ('+4930111'), (NULL)");
        // With user_version 2, Room has to upgrade the file on its first open instead of creating
        // a new one.
        v2.setVersion(2);
        v2.close();

        SpamNumberDao dao = SpamNumberDatabase.getInstance(context).spamNumberDao();
        assertEquals("+4930111", bg(() -> dao.findByNormalizedPhone("+4930111")).getNormalizedPhone());
    }
}
