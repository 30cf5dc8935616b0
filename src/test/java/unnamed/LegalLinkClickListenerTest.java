/*
 * Clicks LegalLinkClickListener for both link kinds on a headless host fragment inside a bare
 * AppCompatActivity. Each click must add a DialogFragment tagged rawTextDialog to the host's child
 * fragment manager, and its message must start with the expected title.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LegalLinkClickListenerTest {

    /** The terms page's links: kind 0 shows the terms of use, kind 1 the privacy policy, from raw text. */
    @Test
    public void linksShowTermsAndPrivacyText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment host = new Fragment();
        // commitNow attaches the host at once, so its child fragment manager is usable when the
        // listener runs.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        String[] expected = {"Terms of use", "Privacy policy"};
        for (int kind = 0; kind < 2; kind++) {
            new LegalLinkClickListener(host, kind).onClick(new View(activity));
            // The dialog's transaction is posted, so the main looper is idled before the dialog is
            // looked up.
            ShadowLooper.idleMainLooper();
            DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("rawTextDialog");
            TextView message = dialog.requireDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString().startsWith(expected[kind]));
            // Dismissing right away removes the tag, so the second round finds the new dialog and
            // not the old one.
            dialog.dismissNow();
        }
    }
}
