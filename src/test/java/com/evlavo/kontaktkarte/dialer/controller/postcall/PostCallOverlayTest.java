/*
 * Robolectric tests for what follows an ended call and for the overlay activity. endedCall grants
 * the phone permissions, injects a fresh PhoneCallReceiver with the application as context and
 * sets the static call state to 2. complete then drives a CallEndedCallback for a 65-second
 * incoming call with number data and completion. Depending on the preferences set between those
 * two steps, this starts the overlay intent or posts the post-call notification. Other tests build
 * OverlayActivity directly from intents made by PostCallIntents, and the last one starts a backend
 * on a free port and checks that a tracked call arrives under "calls".
 */
package com.evlavo.kontaktkarte.dialer.controller.postcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;
import com.evlavo.kontaktkarte.dialer.controller.receiver.PhoneCallReceiver;
import com.evlavo.kontaktkarte.dialer.model.Call;
import com.evlavo.kontaktkarte.dialer.model.CallDirection;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.VersionService;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.CdwsRestTemplate;
import com.evlavo.kontaktkarte.dialer.model.api.TermsAcceptedInterceptor;
import com.evlavo.kontaktkarte.dialer.model.api.VersionCheckInterceptor;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.DefaultPostCallOverlay;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp.RateAppOverlay;

import de.evlavo.cdand.model.api.PendingRequestManager;

import java.net.ServerSocket;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AnalyticsHolder;
import unnamed.AnalyticsTracker;
import unnamed.BlockFilterPreferences;
import unnamed.CallEndedCallback;
import unnamed.CallHolder;
import unnamed.PhoneCallReceiverInjector;

/**
 * J10: an ended call opens the post-call overlay, or posts the post-call notification when the
 * overlay is off; the overlay closes on request; the call event reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallOverlayTest {
    private static final String NUMBER = "+4930123456";

    /**
     * Must run before complete, since the callback gets this receiver and reads its context.
     */
    private PhoneCallReceiver endedCall(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        PhoneCallReceiver receiver = new PhoneCallReceiver();
        PhoneCallReceiverInjector.injectPhoneCallReceiver(app, receiver);
        receiver.context = app;
        // callState is static, so this write is seen by the receiver code without going through an
        // instance.
        PhoneCallReceiver.callState = 2;
        return receiver;
    }

    private void complete(PhoneCallReceiver receiver, Application app) {
        Instant end = Instant.now();
        // Call window: start is 65 seconds before end, both taken from one Instant.now(); INCOMING
        // matches the incoming-call overlay preference the tests toggle.
        CallEndedCallback callback = new CallEndedCallback(receiver, CallLogType.INCOMING, NUMBER, end.minusSeconds(65), end);
        // onNext hands over the number data before onComplete ends the stream.
        callback.onNext(new NumberDataProvider(app, null).createNumberData(NUMBER));
        callback.onComplete();
    }

    @Test
    public void endedCallOpensOverlayWhichClosesOnRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneCallReceiver receiver = endedCall(app);
        // With the incoming-call overlay on, completion starts the overlay activity on the
        // application, which the next lines pick up.
        new BlockFilterPreferences(app).putBooleanPrefFromResource(R.string.pref_postcall_overlay_incoming_calls, true);
        complete(receiver, app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCallIntents.ACTION_START, intent.getAction());
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.overlay_container);
        // Waits up to 100 rounds of idle plus 50 ms for the overlay view to be added to the
        // container.
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(container.getChildAt(0) instanceof DefaultPostCallOverlay);

        // isFinishing is checked right after the post, with no looper idle in between.
        EventBus.getDefault().post(new OverlayEvents.CloseRequest());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayOffPostsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneCallReceiver receiver = endedCall(app);
        BlockFilterPreferences prefs = new BlockFilterPreferences(app);
        // With the overlay off and notifications for unknown numbers on, completion starts no
        // activity and posts the notification under CallEndedCallback's id.
        prefs.putBooleanPrefFromResource(R.string.pref_postcall_overlay_incoming_calls, false);
        prefs.putBooleanPrefFromResource(R.string.pref_postcall_overlay_notification_unknown_numbers, true);
        complete(receiver, app);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(CallEndedCallback.POST_CALL_NOTIFICATION_ID));
    }

    @Test
    public void timedRateAppTypeShowsRateAppOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        // ACTION_TIMED with type RATE_APP selects the rate-app overlay; a single idle is enough
        // here, unlike the start path, which is polled.
        Intent intent = PostCallIntents.createPostCallIntent(app, NUMBER).setAction(PostCallIntents.ACTION_TIMED);
        PostCallIntents.putPostCallType(intent, PostCallType.RATE_APP);
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.findViewById(R.id.overlay_container);
        assertTrue(container.getChildAt(0) instanceof RateAppOverlay);
    }

    @Test
    public void missingMandatoryPermissionOpensMainActivityInstead() {
        Application app = RuntimeEnvironment.getApplication();
        // No permission is granted in this test, and the activity starts MainActivity and finishes
        // instead of showing an overlay.
        Intent intent = PostCallIntents.createPostCallIntent(app, NUMBER).setAction(PostCallIntents.ACTION_START);
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callEventReachesBackend() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed before the backend
        // binds that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        BackendServer server = new BackendServer().start(port);
        try {
            Application app = RuntimeEnvironment.getApplication();
            BlockFilterPreferences prefs = new BlockFilterPreferences(app);
            prefs.putBooleanPref("tourFinished", true);
            prefs.putIntPref(1, "agreedTermsId");
            prefs.putStringPref("userId", "user-1");
            // The API client is built on a context whose base URL points at the local server, with
            // the terms-accepted and version-check interceptors, so the tracked call is sent to
            // 127.0.0.1.
            Context context = TestBackend.withBaseUrl(app, "http://127.0.0.1:" + port + "/");
            ApiClient api = new ApiClient(context, new CdwsRestTemplate(context, PendingRequestManager.getInstance(app),
                    new TermsAcceptedInterceptor(prefs), new VersionCheckInterceptor(new VersionService(app))));
            CallHolder holder = new CallHolder(app, api, new AnalyticsHolder(new AnalyticsTracker(app, prefs)));
            holder.track(new Call(NUMBER, CallDirection.INCOMING, 1000L));

            // Polls until the server holds a call record, then reads the last one.
            TestBackend.await(() -> !server.records("calls").isEmpty());
            List<Object> calls = server.records("calls");
            assertEquals(NUMBER, ((Map<?, ?>) calls.get(calls.size() - 1)).get("normalizedPhone"));
        } finally {
            // Stops the server even when an assertion fails, since this server is not handled by
            // an @After method.
            server.stop();
        }
    }
}
