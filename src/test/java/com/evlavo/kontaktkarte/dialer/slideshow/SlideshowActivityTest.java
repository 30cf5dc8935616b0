/*
 * Drives SlideshowActivity through a RATING slideshow for one number against a BackendServer on
 * BackendServer.DEFAULT_PORT, with the tour and terms accepted. The test picks 2 stars, moves to
 * the comment slide, types a comment and confirms, then tears the activity down. It then polls the
 * server until a rating for that number arrives and checks its value and comment.
 */
package com.evlavo.kontaktkarte.dialer.slideshow;

import static com.evlavo.kontaktkarte.dialer.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.view.ratingbar.RatingBarWithInfoText;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import unnamed.BlockFilterPreferences;
import unnamed.CommentView;
import unnamed.RateNumberView;
import unnamed.SlideshowFragment;
import unnamed.SlideshowType;

@RunWith(RobolectricTestRunner.class)
public class SlideshowActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start(BackendServer.DEFAULT_PORT);
        BlockFilterPreferences prefs = new BlockFilterPreferences(RuntimeEnvironment.getApplication());
        // The same accepted-tour, accepted-terms and user-id values that ApiClientTest uses.
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putStringPref("userId", "user-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ratingMadeInTheSlideshowIsPosted() throws Exception {
        ActivityController<SlideshowActivity> controller = Robolectric.buildActivity(SlideshowActivity.class,
                SlideshowActivity.createIntent(RuntimeEnvironment.getApplication(), "+4940111222", SlideshowType.RATING)).setup();
        SlideshowFragment fragment = (SlideshowFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SlideshowActivity");
        // The fragment's rating loads asynchronously. Slides are used only after it is set.
        await(() -> fragment.numberRating != null);

        RateNumberView stars = (RateNumberView) fragment.getSlideAt(0).getSlideContent();
        RatingBarWithInfoText bar = stars.binding.ratingBar;
        // Calling the listener directly stands for the user choosing 2 stars, which must enable
        // the button.
        bar.ratingChangeListener.onRatingChanged(2);
        assertTrue(fragment.slideshowBinding.button.isEnabled());
        fragment.slideshowBinding.button.performClick();
        // Idling the main looper lets the page change take effect, moving to the comment slide at
        // index 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.slideshowBinding.viewPager.getCurrentItem());

        CommentView comment = (CommentView) fragment.getSlideAt(1).getSlideContent();
        comment.binding.commentInput.setText("Robot calls");
        // Typing a comment must keep the button enabled on the second slide.
        assertTrue(fragment.slideshowBinding.button.isEnabled());
        fragment.slideshowBinding.button.performClick();
        // The rating may be sent after the click or during teardown, so the server is polled below
        // instead of checked at once.
        controller.pause().stop().destroy();

        await(() -> server.records("ratings").stream().anyMatch(r -> "+4940111222".equals(((Map) r).get("normalizedPhone"))));
        Map posted = (Map) server.records("ratings").stream()
                .filter(r -> "+4940111222".equals(((Map) r).get("normalizedPhone"))).findFirst().get();
        // Read through Number because the stored numeric type is not fixed. The value must be 2.
        assertEquals(2L, ((Number) posted.get("rating")).longValue());
        assertEquals("Robot calls", posted.get("comment"));
    }
}
