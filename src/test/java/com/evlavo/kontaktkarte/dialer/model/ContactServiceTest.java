/*
 * Robolectric tests of ContactService's rating and block- and white-list calls, wired to a real
 * REST client and a backend bound to a free port. setUp resets the singleton database instances
 * and the pending-request manager through reflection so that each test starts empty, then builds
 * the client chain and registers a Collector on the bus. Tests read outcomes from three places:
 * the events queue through next, the results queue filled by the ResultCallback, and the backend's
 * stored data through server.records.
 */
package com.evlavo.kontaktkarte.dialer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.TermsAcceptedInterceptor;
import com.evlavo.kontaktkarte.dialer.model.api.VersionCheckInterceptor;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil;

import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.model.db.PendingRequestDatabase;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.BlockFilterPreferences;
import unnamed.BlockListChangedEvent;
import unnamed.RatingDeletedEvent;
import unnamed.RatingFailedEvent;
import unnamed.RatingPostedEvent;
import unnamed.ResultCallback;
import unnamed.UserSession;

/**
 * Ratings (J6) and block / white list (J8) through ContactService: real Room database, the backend
 * stand-in started in-process, events on a private EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactServiceTest {

    private BackendServer server;
    private Context context;
    private UserSession session;
    private ContactService service;
    /**
     * Filled by Collector as the bus delivers events; a poll with a timeout lets tests wait for
     * asynchronous posts in the order they arrive.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * Each callback outcome is stored as "ok " or "error " followed by the number exactly as the
     * caller passed it, spaces included.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(String number) {
            results.add("ok " + number);
        }

        @Override
        public void onError(String number) {
            results.add("error " + number);
        }
    };

    public static class Collector {
        final BlockingQueue<Object> events;

        Collector(BlockingQueue<Object> events) {
            this.events = events;
        }

        @Subscribe
        public void on(RatingPostedEvent e) { events.add(e); }

        @Subscribe
        public void on(RatingFailedEvent e) { events.add(e); }

        @Subscribe
        public void on(RatingDeletedEvent e) { events.add(e); }

        @Subscribe
        public void on(BlockListChangedEvent e) { events.add(e); }
    }

    @Before
    public void setUp() throws Exception {
        int port;
        // Port 0 makes the system pick a free port; the socket is closed again before the backend
        // binds to that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = TestBackend.start(port);
        Context app = RuntimeEnvironment.getApplication();
        BlockFilterPreferences prefs = new BlockFilterPreferences(app);
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putStringPref("userId", "user-1");
        session = new UserSession(prefs);
        // Clears the static AppDatabase instance so that the next getDatabase call opens a new
        // database for this test.
        DbTestUtil.reset(AppDatabase.class, "sInstance");
        // Both static fields are cleared by reflection: an open pending-request database is closed
        // first, and nulling the manager makes getInstance build a new one.
        for (Field f : new Field[]{PendingRequestManager.class.getDeclaredField("instance"),
                PendingRequestDatabase.class.getDeclaredField("sInstance")}) {
            f.setAccessible(true);
            if (f.get(null) instanceof PendingRequestDatabase) {
                ((PendingRequestDatabase) f.get(null)).close();
            }
            f.set(null, null);
        }
        // Wraps the application so that the client's base URL points at the local backend port.
        context = TestBackend.withBaseUrl(app, "http://127.0.0.1:" + port + "/");
        ApiClient api = new ApiClient(context, new CdwsRestTemplate(context, PendingRequestManager.getInstance(app),
                new TermsAcceptedInterceptor(prefs), new VersionCheckInterceptor(new VersionService(app))));
        // A private bus instead of the default one, so events from other tests cannot reach this
        // queue.
        EventBus bus = EventBus.builder().build();
        bus.register(new Collector(events));
        service = new ContactService(context, api, session, bus, new ObservableApiClient(api), null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resetting AppDatabase again after the test leaves no open instance behind.
        DbTestUtil.reset(AppDatabase.class, "sInstance");
    }

    @Test
    public void ratingIsCommittedPostedAndDeleted() throws Exception {
        NumberRating rating = new NumberRating("+49 30 7770001");
        NumberRatingEditor editor = new NumberRatingEditor(rating);
        // Rating 2 with a padded comment; commit returns true because the rating differs from its
        // starting state.
        assertTrue(editor.updateRating(2).updateComment("  Pushy sales call ").commit(service, session));

        // The posted event carries the id the backend stored; the stored comment has its
        // surrounding spaces trimmed, and the user id comes from the session.
        RatingPostedEvent posted = next(RatingPostedEvent.class);
        // Ratings are stored under the normalized number: "+49 30 7770001" without spaces.
        Map<?, ?> stored = findRating("+49307770001");
        assertEquals(stored.get("id"), posted.numberRating.getId());
        assertEquals("user-1", stored.get("userId"));
        assertEquals("Pushy sales call", stored.get("comment"));
        // The local database also holds rating 2 under the normalized number; the blocking read
        // runs off the main thread through DbTestUtil.bg.
        NumberRating local = DbTestUtil.bg(() -> AppDatabase.getDatabase(context).numberRatingDao().getNumberRating("+49307770001").blockingGet());
        assertEquals(Integer.valueOf(2), local.getRating());

        service.deleteNumberRating(rating);
        next(RatingDeletedEvent.class);
        // After the delete event the backend no longer has a rating for the number.
        assertNull(findRating("+49307770001"));
    }

    @Test
    public void unchangedRatingIsNotSentAndServerErrorFails() throws Exception {
        NumberRatingEditor editor = new NumberRatingEditor(new NumberRating("+49 30 7770001"));
        // Nothing changed since the start: no post.
        assertFalse(editor.commit(service, session));

        // With the backend answering 503, commit still returns true because a post was made, and
        // the failure arrives as a RatingFailedEvent carrying the normalized number.
        server.setForcedStatus(503);
        assertTrue(editor.updateRating(1).commit(service, session));
        assertEquals("+49307770001", next(RatingFailedEvent.class).numberRating.getNormalizedPhone());
        // Committed once: the same state is not sent again.
        assertFalse(editor.commit(service, session));
    }

    @Test
    public void blockIsSentOnceAndUnblockDeletes() throws Exception {
        service.blockPhoneNumber("+49 30 123456", callback);
        // The callback reports the number in the form it was passed in, with spaces.
        assertEquals("ok +49 30 123456", results.poll(5, TimeUnit.SECONDS));
        // Polls until the backend's blocks record holds two entries.
        TestBackend.await(() -> server.records("blocks").size() == 2);
        // The same number, this time already normalized, also reports ok, but the log checked
        // below holds only one POST, so this block is not sent again.
        service.blockPhoneNumber("+4930123456", callback);
        assertEquals("ok +4930123456", results.poll(5, TimeUnit.SECONDS));

        service.unblockPhoneNumber("+49 30 123456");
        next(BlockListChangedEvent.class);
        // Exactly one POST and one DELETE; the DELETE's query carries the user id and the
        // normalized number, with %2B for the plus sign.
        assertEquals(List.of("POST /user/block", "DELETE /user/block?userId=user-1&number=%2B4930123456"),
                server.records("log"));
        // The unblock removed one entry from the backend, leaving 1.
        assertEquals(1, server.records("blocks").size());
    }

    @Test
    public void fragmentsStayLocalBadNumbersFailWhiteListChanges() throws Exception {
        // A fragment ending in "*" succeeds, and the local lookup of "+4930999" matches it,
        // returning 1.
        service.blockPhoneNumberFragment("+4930*", callback);
        assertEquals("ok +4930*", results.poll(5, TimeUnit.SECONDS));
        assertEquals(1, (int) DbTestUtil.bg(() -> (Integer) AppDatabase.getDatabase(context).blockListDao()
                .isPhoneNumberFragmentBlocked("+4930999").blockingGet()));
        service.unblockPhoneNumberFragment("+4930*");
        next(BlockListChangedEvent.class);
        service.blockPhoneNumber("abc", callback);
        assertEquals("error abc", results.poll(5, TimeUnit.SECONDS));
        // The empty request log shows that blocking and unblocking the fragment made no backend
        // call, and the unparsable "abc" failed through the callback before any request was sent.
        assertTrue(server.records("log").isEmpty());

        service.updateWhiteListEntry("+49 30 1110001", WhiteListAction.ADD, callback);
        assertEquals("ok +49 30 1110001", results.poll(5, TimeUnit.SECONDS));
        // White-list entries are stored locally under the normalized number, so the lookup uses
        // the form without spaces.
        assertTrue(DbTestUtil.bg(() -> AppDatabase.getDatabase(context).whiteListDao().isPhoneNumberWhiteListed("+49301110001").blockingGet()));
        service.updateWhiteListEntry("+49 30 1110001", WhiteListAction.REMOVE, callback);
        assertEquals("ok +49 30 1110001", results.poll(5, TimeUnit.SECONDS));
        assertFalse(DbTestUtil.bg(() -> AppDatabase.getDatabase(context).whiteListDao().isPhoneNumberWhiteListed("+49301110001").blockingGet()));
        // As with blocking, an unparsable number is reported through onError.
        service.updateWhiteListEntry("abc", WhiteListAction.ADD, callback);
        assertEquals("error abc", results.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Takes the next event within five seconds and requires its exact class, so an unexpected
     * event in between fails the test instead of being skipped.
     */
    private <T> T next(Class<T> type) throws InterruptedException {
        Object event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull("no " + type.getSimpleName(), event);
        assertEquals(type, event.getClass());
        return type.cast(event);
    }

    /**
     * Searches the backend's stored ratings for one whose normalizedPhone equals number; returns
     * null when there is none, which the delete check relies on.
     */
    private Map<?, ?> findRating(String number) {
        return (Map<?, ?>) server.records("ratings").stream()
                .filter(r -> number.equals(((Map<?, ?>) r).get("normalizedPhone"))).findFirst().orElse(null);
    }
}
