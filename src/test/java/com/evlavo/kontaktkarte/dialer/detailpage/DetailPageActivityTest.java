/*
 * Robolectric tests of DetailPageActivity and DeepLinkingActivity against the test backend, which
 * is started on its default port before each test and stopped after it. Setup stores preferences
 * marking the tour as finished, terms id 1 as agreed and user-1 as the user id. The tests launch
 * the page for a number and poll with TestBackend.await until items of given type codes appear in
 * the list adapter. They then check the NumberData in the activity state, what the buttons send to
 * the backend, and the intents that were started.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import static com.evlavo.kontaktkarte.dialer.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.detailpage.deeplink.DeepLinkingActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.BlockNumberEntry;
import com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AnalyticsScreen;
import unnamed.BlockFilterPreferences;
import unnamed.CommentSectionItem;
import unnamed.DetailItem;

@RunWith(RobolectricTestRunner.class)
public class DetailPageActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a new backend with its seeded
     * data.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start(BackendServer.DEFAULT_PORT);
        BlockFilterPreferences prefs = new BlockFilterPreferences(RuntimeEnvironment.getApplication());
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putStringPref("userId", "user-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Scans the adapter's current items and returns the payload of the first item of the given
     * type, or null while there is none; the list fills asynchronously, so callers poll it through
     * await.
     */
    private static Object item(DetailPageActivity activity, int type) {
        for (DetailItem item : activity.listAdapter.items) {
            if (item.type == type) {
                return item.payload;
            }
        }
        return null;
    }

    @Test
    public void showsTheNumbersDataAndBlocksIt() throws Exception {
        Intent intent = DetailPageActivity.createIntent(RuntimeEnvironment.getApplication(), "+4930123456", AnalyticsScreen.SEARCH);
        DetailPageActivity activity = Robolectric.buildActivity(DetailPageActivity.class, intent).setup().get();

        // Waits for the type-6 item to exist and for its comment section to stop loading; only
        // then is the entry count, two for this number, meaningful.
        await(() -> item(activity, 6) != null && !((CommentSectionItem) item(activity, 6)).loading);
        assertEquals(2, ((CommentSectionItem) item(activity, 6)).entries.size());
        // The NumberData in the state is read only after a type-2 item is present.
        await(() -> item(activity, 2) != null);
        // The total count of 2 comes from the backend's data for this number.
        assertEquals(2, ((NumberData) activity.state.value).getNumberInfo().getTotalCount());
        // The list must also contain at least one type-3 item.
        assertTrue(activity.listAdapter.items.stream().anyMatch(i -> i.type == 3));

        activity.findViewById(R.id.btn_block).performClick();
        // The click reaches the backend asynchronously, so the test polls the server's recorded
        // blocks for the number before checking the local flag.
        await(() -> server.records("blocks").toString().contains("+4930123456"));
        assertTrue(((NumberData) activity.state.value).isOnBlockList());

        activity.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // The call intent's data is the number with its plus sign percent-encoded as %2B.
        assertEquals("tel:%2B4930123456", call.getDataString());
    }

    @Test
    public void aBlockedNumberRatedWithoutCommentOpensWithUnblockAndTheNoCommentHint() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // DbTestUtil.bg runs the inserts off the main thread: the number goes onto the block list
        // and gets a rating of 4 by user-1 with a null comment.
        DbTestUtil.bg(() -> {
            db.blockListDao().insert(new BlockNumberEntry("+4930555777"));
            return db.numberRatingDao().insert(new NumberRating("r1", "user-1", "+4930555777", "DE", "+4930555777", 4, null, "de", 1L));
        });
        Intent intent = DetailPageActivity.createIntent(RuntimeEnvironment.getApplication(), "+4930555777", AnalyticsScreen.SEARCH);
        DetailPageActivity activity = Robolectric.buildActivity(DetailPageActivity.class, intent).setup().get();

        await(() -> item(activity, 4) != null);
        // Because the number is on the block list, the block button shows the unblock label.
        assertEquals(activity.getString(R.string.detail_page_unblock), ((Button) activity.findViewById(R.id.btn_block)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolls to the first type-4 item so that the RecyclerView binds its view; the hint and
        // comment views exist only after binding, which the next wait polls for.
        list.scrollToPosition(activity.listAdapter.items.indexOf(activity.listAdapter.items.stream().filter(i -> i.type == 4).findFirst().get()));
        await(() -> activity.findViewById(R.id.comment_empty_hint) != null);
        // With a null comment the empty-comment hint is shown and the comment text is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_empty_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_text).getVisibility());
    }

    @Test
    public void deepLinkOpensThePageOfItsLastPathSegment() {
        // setClass targets DeepLinkingActivity directly instead of relying on intent-filter
        // resolution.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/number/+4930123456"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkingActivity.class);
        DeepLinkingActivity activity = Robolectric.buildActivity(DeepLinkingActivity.class, intent).setup().get();

        // The activity's state holds the number taken from the last path segment of the link.
        assertEquals("+4930123456", ((NumberData) activity.state.value).getPhoneNumber());
        BlockFilterPreferences prefs = new BlockFilterPreferences(activity);
        // Reads the deep-linking preference, with the resource value as the fallback, and expects
        // it to be true.
        assertTrue(prefs.getBooleanPrefFromResource(R.string.pref_default_deep_linking, R.bool.pref_default_deep_linking));
        activity.finish();
        // Idling the main looper after finish lets the activity's pending main-thread work run
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
