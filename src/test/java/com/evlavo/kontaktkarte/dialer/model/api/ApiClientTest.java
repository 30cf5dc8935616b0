/*
 * Runs ApiClient and CdwsRestTemplate against an in-process BackendServer on a free local port,
 * wired as the app wires them. setUp accepts the tour and terms, sets a user id, and swaps in a
 * fresh PendingRequestManager and PendingRequestDatabase. Each test then calls the client and
 * inspects server.records(...) to see what arrived. Client calls go through call(), which runs
 * them on a worker thread and unwraps the failure. expect() asserts the exact exception class and
 * returns the exception for further checks.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.model.VersionService;

import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.api.PendingRequestManager;
import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.api.http.exception.BadRequestException;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.exception.HttpClientErrorException;
import de.evlavo.cdand.model.api.http.exception.HttpServerErrorException;
import de.evlavo.cdand.model.db.PendingRequestDatabase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import unnamed.BlockFilterPreferences;
import unnamed.UserSession;

/**
 * The HTTP stack against the backend stand-in (stubs/backend), started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    /**
     * Reassigned in the queue test, which stops the server and restarts it on the same port.
     */
    private BackendServer server;
    private int port;
    private BlockFilterPreferences prefs;
    private CdwsRestTemplate template;
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port. The socket is closed at once so the server can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = TestBackend.start(port);
        Context app = RuntimeEnvironment.getApplication();
        prefs = new BlockFilterPreferences(app);
        // These values let TermsAcceptedInterceptor pass. The terms test changes them, and
        // UserSession reads the user id "user-1" for the report test.
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putStringPref("userId", "user-1");
        // Same store, a fresh queue database for each test.
        for (Field f : new Field[]{PendingRequestManager.class.getDeclaredField("instance"),
                PendingRequestDatabase.class.getDeclaredField("sInstance")}) {
            // Both fields are private statics, so they must be made accessible before being read
            // or cleared.
            f.setAccessible(true);
            // Only the database field holds a PendingRequestDatabase, so only the database is
            // closed. The manager field and any null value are just cleared.
            if (f.get(null) instanceof PendingRequestDatabase) {
                ((PendingRequestDatabase) f.get(null)).close();
            }
            // Once both fields are null, the next getInstance calls build new singletons.
            f.set(null, null);
        }
        // The client and template are given this context, so requests go to the local server's
        // port.
        Context context = TestBackend.withBaseUrl(app, "http://127.0.0.1:" + port + "/");
        template = new CdwsRestTemplate(context, PendingRequestManager.getInstance(app),
                new TermsAcceptedInterceptor(prefs), new VersionCheckInterceptor(new VersionService(app)));
        api = new ApiClient(context, template);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void numberLookupsAnswerFromTheServer() throws Exception {
        // The app's path: identical calls share one observable, delivered on the main thread.
        ObservableApiClient observable = new ObservableApiClient(api);
        Observable<NumberInfo> shared = observable.getNumberInfo("+4930123456");
        // The same number must return the very same observable instance, not an equal one.
        assertSame(shared, observable.getNumberInfo("+4930123456"));
        TestObserver<NumberInfo> observer = shared.test();
        // Delivery happens on the main thread, which Robolectric runs only when its looper is
        // idled. The loop polls up to 500 times at 10 ms, about 5 s.
        for (int i = 0; i < 500 && observer.values().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NumberInfo info = observer.values().get(0);
        // The server's data for this number yields two ratings averaging 4.5.
        assertEquals(2, info.getTotalCount());
        assertEquals(4.5, info.getRatingAvgVal(), 0.001);

        ContactAO[] contacts = call(() -> api.getContactsByNumber("+49221555000"));
        assertEquals("EVLAVO_SPAM", contacts[0].getDirectory().getType());
        // A number with no contacts gives an empty array, not null.
        assertEquals(0, call(() -> api.getContactsByNumber("+4930123456")).length);

        assertTrue(call(() -> api.getNumberSummary("+49221555000")).getCommentSummary().contains("Cold call"));
        // Reduces the spam list to normalized numbers so membership can be checked regardless of
        // order.
        List<String> spam = Arrays.stream(call(() -> api.getSpamNumbers()))
                .map(SpamNumberAO::getNormalizedPhone).collect(java.util.stream.Collectors.toList());
        assertTrue(spam.containsAll(List.of("+4930999999", "+49221555000")));
    }

    @Test
    public void ratingIsPostedWithIdAndDeleted() throws Exception {
        // rating(2) carries a null id, so the id must come from the server's answer.
        NumberRating rating = rating(2);
        NumberRating posted = call(() -> api.postNumberRating(rating));
        assertNotNull(posted.getId());
        // The id returned to the client matches the one the server stored.
        assertEquals(posted.getId(), ((Map<?, ?>) findRating("+4930777")).get("id"));

        // Void calls are wrapped in a Callable that returns null so they can use call().
        call(() -> { api.deleteNumberRating(rating); return null; });
        assertNull(findRating("+4930777"));
    }

    @Test
    public void commentReportCarriesTheUserId() throws Exception {
        // The report's userId must come from the UserSession built on the same preferences.
        RatingReportApi reportApi = new RatingReportApi(api, new UserSession(prefs));
        call(() -> { reportApi.postReport(new RatingReportInfo("1", "Friendly delivery service", 1700000000000L)); return null; });
        Map<?, ?> report = (Map<?, ?>) server.records("reports").get(0);
        assertEquals("1", report.get("ratingId"));
        assertEquals("user-1", report.get("userId"));
    }

    @Test
    public void callEventIsStored() throws Exception {
        CallEvent event = new CallEvent();
        event.setNormalizedPhone("+4930555");
        event.setDate(System.currentTimeMillis());
        event.setBlocked(true);
        call(() -> { api.trackCallEvent(event); return null; });
        // The event is dated now, so it falls within the last 30 days and counts as one blocked
        // call.
        assertEquals(1L, call(() -> api.getNumberInfo("+4930555")).getCalls().getBlockedLast30d());
    }

    @Test
    public void newerMinimumVersionIsRefused() throws Exception {
        // A minimum of 1.52.0 is refused while 1.51.0 is accepted, which places the app's version
        // at or above 1.51.0 and below 1.52.0.
        server.setMinVersion("1.52.0");
        expect(VersionNotSupportedException.class, () -> api.getNumberInfo("+4930123456"));
        server.setMinVersion("1.51.0");
        assertNotNull(call(() -> api.getNumberInfo("+4930123456")));
    }

    @Test
    public void termsGateStopsRequestsBeforeSending() throws Exception {
        // An unfinished tour gives TermsNotAcceptedException. With the tour finished but
        // agreedTermsId 0, the client throws TermsNoLongerValidException instead.
        prefs.putBooleanPref("tourFinished", false);
        expect(TermsNotAcceptedException.class, () -> api.getNumberInfo("+4930123456"));
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(0, "agreedTermsId");
        expect(TermsNoLongerValidException.class, () -> api.getNumberInfo("+4930123456"));
        // An empty log shows that both gates fail before any request reaches the server.
        assertTrue(server.records("log").isEmpty());
    }

    @Test
    public void httpErrorsMapToTheirExceptions() throws Exception {
        // A rating value of 9 draws a 400, and an unknown number draws a 404, each mapped to its
        // own exception.
        expect(BadRequestException.class, () -> api.postNumberRating(rating(9)));
        expect(EntityNotFoundException.class, () -> api.getNumberSummary("+4930123456789"));
        Uri spam = Uri.parse("http://127.0.0.1:" + port + "/spam");
        // A client error with no dedicated mapping must surface as the exact class
        // HttpClientErrorException, because expect() rejects subclasses.
        expect(HttpClientErrorException.class, () -> { template.put(spam, "{}"); return null; });
        // A forced 503 must come back as HttpServerErrorException carrying status 503.
        server.setForcedStatus(503);
        assertEquals(503, expect(HttpServerErrorException.class, () -> api.getNumberInfo("+4930123456")).getStatus());
    }

    @Test
    public void failedWritesAreQueuedAndReplayedOldestFirst() throws Exception {
        // With the server down every call fails with ConnectException. The three writes are
        // queued; the final read is expected not to be, since the replayed log holds only writes.
        server.stop();
        NumberRating bad = rating(9);
        bad.setNormalizedPhone("+4930888");
        // Rows are ordered by their millisecond time stamp: keep them apart.
        expect(java.net.ConnectException.class, () -> api.postNumberRating(bad));
        Thread.sleep(5);
        expect(java.net.ConnectException.class, () -> api.postNumberRating(rating(1)));
        Thread.sleep(5);
        expect(java.net.ConnectException.class, () -> { api.deleteNumberBlock("seed-1", "+49221555000"); return null; });
        expect(java.net.ConnectException.class, () -> api.getNumberInfo("+4930777"));

        // Restarts on the same port so the template's base URL still reaches it.
        server = TestBackend.start(port);
        // A 5xx stops the replay and keeps the row.
        server.setForcedStatus(503);
        // Only one request, the oldest row (the bad rating), is sent before the 503 stops the
        // replay.
        call(() -> { PendingRequestManager.getInstance(RuntimeEnvironment.getApplication()).execute(template); return null; });
        assertEquals(1, server.records("log").size());

        // The 400 of the bad rating deletes its row; the rest follow in order.
        server.setForcedStatus(0);
        call(() -> { PendingRequestManager.getInstance(RuntimeEnvironment.getApplication()).execute(template); return null; });
        List<Object> log = server.records("log");
        // The first POST is the earlier 503 attempt, the second is the bad rating's 400, and the
        // third is rating(1), followed by the block deletion.
        assertEquals(List.of("POST /user/rating", "POST /user/rating", "POST /user/rating",
                "DELETE /user/block?userId=seed-1&number=%2B49221555000"), log);
        // rating(1) reached the server, and the deletion emptied the server's blocks.
        assertNotNull(findRating("+4930777"));
        assertTrue(server.records("blocks").isEmpty());
        // findNext returning null means every queued row was removed.
        assertNull(call(() -> PendingRequestDatabase.getInstance(RuntimeEnvironment.getApplication())
                .pendingRequestDao().findNext()));
    }

    /**
     * Each rating uses the fixed number +4930777 and a null id; only the value varies.
     */
    private NumberRating rating(int value) {
        return new NumberRating(null, "user-1", "030 777", "DE", "+4930777", value, "Pushy sales call", "en", null);
    }

    /**
     * Matches on the stored normalizedPhone and returns null when no record has it.
     */
    private Object findRating(String number) {
        return server.records("ratings").stream()
                .filter(r -> number.equals(((Map<?, ?>) r).get("normalizedPhone"))).findFirst().orElse(null);
    }

    /** Runs off the main thread, as the app does (Room refuses the main thread). */
    private static <T> T call(Callable<T> callable) throws Exception {
        try {
            // get() blocks the test thread until the worker finishes.
            return Executors.newSingleThreadExecutor().submit(callable).get();
        } catch (ExecutionException e) {
            // Unwraps the cause so tests and expect() see the client's own exception instead of
            // ExecutionException.
            throw (Exception) e.getCause();
        }
    }

    /**
     * Returns the caught exception cast to the expected type so callers can inspect it, for
     * example its status.
     */
    private static <E extends Exception> E expect(Class<E> type, Callable<?> callable) {
        try {
            call(callable);
        } catch (Exception e) {
            // The exact class must match, a subclass fails, and e.toString() becomes the failure
            // message.
            assertSame(e.toString(), type, e.getClass());
            return type.cast(e);
        }
        // Reached only when the call returns normally. fail throws, so the return is never
        // reached.
        fail("expected " + type.getSimpleName());
        return null;
    }
}
