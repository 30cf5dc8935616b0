/*
 * Robolectric tests of NumberDataProvider.loadData at the MIN, AVG and MAX amounts, run under a
 * plain Application with a stub contacts provider registered and the test backend on a free port.
 * setUp clears the three database singletons and the pending-request manager, stores the
 * preferences, and builds the full client chain behind a ContactService. The load helper creates a
 * NumberData, subscribes a TestObserver and pumps the main looper until the load completes. It
 * then waits for the loading flag to clear before the tests read status, provider, list flags and
 * remote contact data.
 */
package com.evlavo.kontaktkarte.dialer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.ContactsContract;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.TermsAcceptedInterceptor;
import com.evlavo.kontaktkarte.dialer.model.api.VersionCheckInterceptor;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.BlockNumberEntry;
import com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.db.PendingRequestDatabase;
import de.evlavo.cdand.model.db.SpamNumberDatabase;

import io.reactivex.rxjava3.observers.TestObserver;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import providers.StubContactsProvider;
import unnamed.BlockFilterPreferences;
import unnamed.NumberDisplayHelper;
import unnamed.UserSession;

/**
 * Number lookup (NumberDataProvider.loadData) against the local lists, the stand-in contacts
 * provider and the backend stand-in started in-process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberDataProviderTest {

    private BackendServer server;
    private BlockFilterPreferences prefs;
    private Context context;
    private NumberDataProvider provider;

    @Before
    public void setUp() throws Exception {
        int port;
        // Port 0 lets the system choose a free port, which is released before the backend binds to
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = TestBackend.start(port);
        Application app = RuntimeEnvironment.getApplication();
        // Registers the stub under the contacts authority, so contact queries made during a load
        // resolve against it.
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        // The state the app leaves after the tour with the current terms agreed.
        prefs = new BlockFilterPreferences(app);
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putStringPref("userId", "user-1");
        // All three Room singletons and the manager are reset so that each test opens new
        // databases; the manager is cleared through reflection because it has no reset method of
        // its own.
        DbTestUtil.reset(AppDatabase.class, "sInstance");
        DbTestUtil.reset(SpamNumberDatabase.class, "sInstance");
        DbTestUtil.reset(PendingRequestDatabase.class, "sInstance");
        java.lang.reflect.Field manager = PendingRequestManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Wraps the application so that the REST client's base URL points at the local backend.
        context = TestBackend.withBaseUrl(app, "http://127.0.0.1:" + port + "/");
        CdwsRestTemplate template = new CdwsRestTemplate(context, PendingRequestManager.getInstance(app),
                new TermsAcceptedInterceptor(prefs), new VersionCheckInterceptor(new VersionService(app)));
        ApiClient api = new ApiClient(context, template);
        // Unlike the rating tests, this ContactService gets a NumberDisplayHelper and an
        // ExtendedLocalContactDao, which the provider's lookups pass through.
        ContactService contactService = new ContactService(context, api, new UserSession(prefs), new EventBus(),
                new ObservableApiClient(api), new NumberDisplayHelper(), new ExtendedLocalContactDao(context));
        provider = new NumberDataProvider(context, contactService);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void maxLoadAddsContactInfoAndSummaryFromServer() throws Exception {
        // Rated 1 and 2 in the seed: a spam number with comments.
        NumberData data = load("+49221555000", NumberDataProvider.Amount.MAX);
        // DEFAULT status means the load ended without a remote error; the provider is the spam
        // directory, and the total count of 2 matches the number's two ratings.
        assertEquals(NumberData.Status.DEFAULT, data.getStatus());
        assertEquals(Directory.EVLAVO_SPAM, data.getProvider());
        assertTrue(data.isSpam());
        assertEquals(2, data.getNumberInfo().getTotalCount());
        // At MAX the comment summary is filled and contains text from the number's stored
        // comments.
        assertTrue(data.getCommentSummary().contains("Cold call"));
    }

    @Test
    public void directoryEntryNamesTheCaller() throws Exception {
        // A business in the seed's Gelbe Seiten entries; the other number has no entry anywhere.
        NumberData business = load("+4969555100", NumberDataProvider.Amount.AVG);
        // The remote contact supplies the display name and address, and the provider is the
        // directory that holds the entry.
        assertEquals("Main Pharmacy", business.getRemoteContact().getDisplayName());
        assertEquals("Zeil 12, 60313 Frankfurt am Main", business.getContactAddress());
        assertEquals(Directory.GELBE_SEITEN, business.getProvider());
        assertFalse(business.isSpam());
        NumberData unknown = load("+4989111222", NumberDataProvider.Amount.AVG);
        // With no entry anywhere, there is no remote contact and the provider is UNKNOWN.
        assertFalse(unknown.hasRemoteContact());
        assertEquals(Directory.UNKNOWN, unknown.getProvider());
    }

    @Test
    public void localListsMarkBlockedFragmentAndSpam() throws Exception {
        // Inserted off the main thread: an exact block entry that is also on the spam list, and
        // the block pattern "+49401%".
        DbTestUtil.bg(() -> {
            AppDatabase.getDatabase(context).blockListDao().insert(new BlockNumberEntry("+4930111222"));
            AppDatabase.getDatabase(context).blockListDao().insert(new BlockNumberEntry("+49401%"));
            SpamNumberDatabase.getInstance(context).spamNumberDao().insertAll(new SpamNumberAO("+4930111222"));
            return null;
        });
        NumberData blocked = load("+4930111222", NumberDataProvider.Amount.MIN);
        assertTrue(blocked.isOnBlockList());
        // An exact match is not reported as a fragment block.
        assertFalse(blocked.isNumberFragmentBlocked());
        assertTrue(blocked.isOnSpamList());
        // The white-list flag has been set, and its value is false for this number.
        assertTrue(blocked.isSetOnWhiteList());
        assertFalse(blocked.isOnWhiteList());

        NumberData fragment = load("+4940111333", NumberDataProvider.Amount.MIN);
        assertFalse(fragment.isOnBlockList());
        // The stored "%" pattern comes back with "*" in its place, as "+49401*", and it matches
        // "+4940111333".
        assertEquals("+49401*", fragment.getNumberFragmentBlocked());
        assertFalse(fragment.isOnSpamList());
    }

    @Test
    public void remoteFailuresSetTheStatus() throws Exception {
        // Agreed terms id 0 instead of 1 makes the load end with TERMS_NO_LONGER_VALID; the id is
        // restored before the next case.
        prefs.putIntPref(0, "agreedTermsId");
        assertEquals(NumberData.Status.TERMS_NO_LONGER_VALID, load("+4930123456", NumberDataProvider.Amount.AVG).getStatus());
        prefs.putIntPref(1, "agreedTermsId");
        // A minimum version set on the backend makes the next load end with VERSION_NOT_SUPPORTED.
        server.setMinVersion("1.51.1");
        assertEquals(NumberData.Status.VERSION_NOT_SUPPORTED, load("+4930999999", NumberDataProvider.Amount.AVG).getStatus());
        // With the backend stopped the request cannot connect, which gives IO_EXCEPTION; tearDown
        // then stops it a second time.
        server.stop();
        assertEquals(NumberData.Status.IO_EXCEPTION, load("+4989111222", NumberDataProvider.Amount.AVG).getStatus());
    }

    /** Runs the load to its end, letting the main looper deliver what the app observes there. */
    private NumberData load(String number, NumberDataProvider.Amount amount) throws InterruptedException {
        NumberData data = provider.createNumberData(number);
        // test() subscribes at once; the third argument is passed as false.
        TestObserver<?> observer = provider.loadData(data, amount, false).test();
        // Waits 10 ms at a time and idles the main looper between waits, for at most 500 rounds
        // (about five seconds), so that work posted to the main thread can run.
        for (int i = 0; i < 500 && !observer.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the load had not completed when the loop ran out.
        observer.assertComplete();
        // The LOADING status is reset on the IO thread once the source has ended.
        for (int i = 0; i < 100 && data.isLoading(); i++) {
            Thread.sleep(10);
        }
        return data;
    }
}
