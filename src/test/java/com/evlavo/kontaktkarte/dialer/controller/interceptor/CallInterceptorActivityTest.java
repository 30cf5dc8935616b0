/*
 * Robolectric tests for the call interceptor screen. Each test builds the activity from the intent
 * that createIntent returns for a fixed number and a reason, waits for the buttons to be wired,
 * clicks one, and checks the started intent or that the activity is finishing. The helper start
 * grants CALL_PHONE first, because the buttons place calls. The last test swaps in a
 * NumberDataProvider subclass that records white-list calls, so the effect of two clicks on "don't
 * show again" can be read from a list.
 */
package com.evlavo.kontaktkarte.dialer.controller.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J12: the interceptor started by its createIntent; each button's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInterceptorActivityTest {
    private static final String NUMBER = "+4930123456";

    /**
     * Returns the activity once the details button has a click listener, or after 100 rounds of
     * idle plus 50 ms sleep, about five seconds, if it never gets one; in that case the caller's
     * click does nothing and its assertions fail.
     */
    private CallInterceptorActivity start(Tracking.InterceptAction reason) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = CallInterceptorActivity.createIntent(app, NUMBER, reason);
        ActivityController<CallInterceptorActivity> controller = Robolectric.buildActivity(CallInterceptorActivity.class, intent);
        CallInterceptorActivity activity = controller.setup().get();
        // The buttons get their listeners once the number's data has loaded.
        View details = activity.findViewById(R.id.details_button).findViewById(R.id.button);
        // The listener check is on the inner view with id button inside details_button, the same
        // view the details test clicks.
        for (int i = 0; i < 100 && !details.hasOnClickListeners(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void suppressedReasonCallsWithoutCallerIdAndFinishes() throws InterruptedException {
        CallInterceptorActivity activity = start(Tracking.InterceptAction.BY_SUPPRESSED_NUMBER);
        activity.findViewById(R.id.action_button).findViewById(R.id.button).performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Expected data: the number converted for a suppressed caller id, URI-encoded and prefixed
        // with tel:, compared as a parsed Uri.
        assertEquals(Uri.parse("tel:" + Uri.encode(PhoneNumberUtil.convertToSuppressCallerId(NUMBER))), call.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callDetailsAndClose() throws InterruptedException {
        CallInterceptorActivity activity = start(Tracking.InterceptAction.BY_SUPPRESSED_NUMBER);
        activity.findViewById(R.id.call_button).performClick();
        // call_button dials the plain number, not the suppressed form, although the reason passed
        // is the suppressed-number one.
        assertEquals(Uri.parse("tel:" + Uri.encode(NUMBER)), shadowOf(activity).getNextStartedActivity().getData());

        // Each button gets a fresh activity, because the previous one may already be finishing
        // after its click.
        activity = start(Tracking.InterceptAction.BY_SUPPRESSED_NUMBER);
        activity.findViewById(R.id.details_button).findViewById(R.id.button).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPageActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(NUMBER, details.getStringExtra(DetailPageActivity.EXTRA_PHONE_NUMBER));

        activity = start(Tracking.InterceptAction.BY_SUPPRESSED_NUMBER);
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dontShowAgainWhiteListsAndUnlistsTheNumber() throws InterruptedException {
        CallInterceptorActivity activity = start(Tracking.InterceptAction.BY_SUPPRESSED_NUMBER);
        final List<String> calls = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        // The provider is replaced after start, so loading used the original one; only the two
        // white-list methods are overridden, and null is passed as the second constructor
        // argument.
        activity.numberDataProvider = new NumberDataProvider(context, null) {
            @Override
            public void whiteListOutgoingNumber(String phoneNumber) {
                calls.add("white " + phoneNumber);
            }

            @Override
            public void unWhiteListOutgoingNumber(String phoneNumber) {
                calls.add("unwhite " + phoneNumber);
            }
        };
        activity.findViewById(R.id.dont_show_again).performClick();
        // The second click toggles back: the list must show a white-list call and then an
        // un-white-list call, in that order, both for the same number.
        activity.findViewById(R.id.dont_show_again).performClick();

        assertEquals(List.of("white " + NUMBER, "unwhite " + NUMBER), calls);
    }
}
