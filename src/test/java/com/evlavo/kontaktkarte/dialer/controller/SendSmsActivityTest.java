/*
 * Opens the SMS reply screen for one number and taps the first canned reply. It expects the reply
 * to fill the input and enable sending. Sending should start an ACTION_SENDTO intent with an
 * smsto: URI and the text in sms_body, then finish the activity.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendSmsActivityTest {

    @Test
    public void cannedReplyIsSentToTheSmsApp() {
        Intent intent = SendSmsActivity.createIntent(RuntimeEnvironment.getApplication(), "+4930123456");
        SendSmsActivity activity = Robolectric.buildActivity(SendSmsActivity.class, intent).setup().get();
        RecyclerView replies = activity.findViewById(R.id.reply_list);
        // The list gets a measure and a 1000 × 2000 layout so the RecyclerView creates row views.
        // Without a layout, getChildAt(0) would have no row to click.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 2000);
        // Send starts disabled, before any reply is chosen.
        assertFalse(activity.findViewById(R.id.send_button).isEnabled());

        replies.getChildAt(0).performClick();
        EditText input = activity.findViewById(R.id.message_input);
        assertEquals(activity.getString(R.string.sms_reply_busy), input.getText().toString());
        assertTrue(activity.findViewById(R.id.send_button).isEnabled());

        activity.findViewById(R.id.send_button).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:+4930123456", sent.getDataString());
        assertEquals(activity.getString(R.string.sms_reply_busy), sent.getStringExtra("sms_body"));
        assertTrue(activity.isFinishing());
    }
}
