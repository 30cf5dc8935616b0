/*
 * Robolectric test of OutOfDateActivity: after setup it checks the title, message and button texts
 * against string resources, clicks the button and inspects the intent that was started, then
 * checks that stopping the activity clears the static isShowing flag.
 */
package com.evlavo.kontaktkarte.dialer.controller.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OutOfDateActivityTest {

    @Test
    public void showsUpdateHintAndOpensStorePage() {
        ActivityController<OutOfDateActivity> controller = Robolectric.buildActivity(OutOfDateActivity.class).setup();
        OutOfDateActivity activity = controller.get();
        assertEquals(activity.getString(R.string.outdated_app_version_title), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.outdated_app_version_message), ((TextView) activity.findViewById(R.id.message)).getText().toString());
        Button button = activity.findViewById(R.id.btn_positive);
        assertEquals(activity.getString(R.string.outdated_app_version_download_button), button.getText().toString());

        // The shadow records the click's intent instead of launching anything, and
        // getNextStartedActivity returns it: an ACTION_VIEW whose data is the app's store listing.
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.evlavo.kontaktkarte.dialer", started.getDataString());

        // Set by hand first, so the check after stop proves that pause or stop reset the static
        // flag, not that it was never set.
        OutOfDateActivity.isShowing = true;
        controller.pause().stop();
        assertFalse(OutOfDateActivity.isShowing);
    }
}
