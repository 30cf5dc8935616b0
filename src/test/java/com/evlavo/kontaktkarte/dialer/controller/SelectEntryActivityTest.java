/*
 * Builds SelectEntryActivity's intent for a speed-dial source with id 3 and checks the activity
 * reads both back. It then selects a number and expects the activity to finish with RESULT_OK and
 * the number in EXTRA_PHONE_NUMBER.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BlockSettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class SelectEntryActivityTest {

    @Test
    public void selectingANumberReturnsItToTheCaller() {
        Intent intent = SelectEntryActivity.createIntent(new ContextWrapper(RuntimeEnvironment.getApplication()),
                BlockSettingsScreen.SPEED_DIAL, 3);
        SelectEntryActivity activity = Robolectric.buildActivity(SelectEntryActivity.class, intent).setup().get();
        assertEquals(BlockSettingsScreen.SPEED_DIAL, activity.sourceType);
        assertEquals(3, activity.sourceId);

        // The result is checked only after both selectNumber and selectionTracker.track have run,
        // the second with the activity's own source id and type.
        activity.selectNumber("+4930123456", activity);
        activity.selectionTracker.track(activity.sourceId, activity.sourceType);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("+4930123456", shadowOf(activity).getResultIntent().getStringExtra(SelectEntryActivity.EXTRA_PHONE_NUMBER));
    }
}
