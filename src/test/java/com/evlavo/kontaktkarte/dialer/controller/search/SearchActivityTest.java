/*
 * Robolectric test of the search screen with two seeded contacts and the test backend. setUp
 * registers the stub contacts provider under the contacts authority and adds "Anna Berg" and
 * "Bernd Maier" with their numbers. The single test walks through a text search started from an
 * intent, a T9 search on the numpad, backspace and long-press clear, and a number lookup whose
 * result row must show the backend's rating. firstContactName scans the adapter's items and
 * returns the name of the first item of view type 3, whose data is a Contact.
 */
package com.evlavo.kontaktkarte.dialer.controller.search;

import static com.evlavo.kontaktkarte.dialer.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.model.Contact;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import providers.StubContactsProvider;
import providers.StubProviderSeed;
import unnamed.BlockFilterPreferences;
import unnamed.SearchItem;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start(BackendServer.DEFAULT_PORT);
        Application app = RuntimeEnvironment.getApplication();
        BlockFilterPreferences prefs = new BlockFilterPreferences(app);
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        StubProviderSeed.addContact(app.getContentResolver(), "Anna Berg", false, "+4930123456");
        StubProviderSeed.addContact(app.getContentResolver(), "Bernd Maier", false, "+4940987654");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null when no contact item is present, so the awaits that call it keep polling.
     */
    private static String firstContactName(SearchActivity activity) {
        for (Object item : activity.adapter.items) {
            if (((SearchItem) item).viewType == 3) {
                return ((Contact) ((SearchItem) item).data).getDisplayName();
            }
        }
        return null;
    }

    @Test
    public void searchesByTextAndByNumpadAndLooksTheNumberUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_SEARCH_QUERY, "Bernd").putExtra(SearchActivity.EXTRA_OPEN_BY, "TEXT_SELECTION_TOOLBAR");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        await(() -> "Bernd Maier".equals(firstContactName(activity)));
        // the number lookup row closes the list
        assertEquals(4, ((SearchItem) activity.adapter.items.getLast()).viewType);

        // T9 digits on the numpad: 2-6-6-2 is "Anna"
        activity.binding.searchField.setText("");
        activity.showNumpad();
        shadowOf(Looper.getMainLooper()).idle();
        GridView keys = activity.numpadFragment.binding.keyGrid;
        // Measuring and laying out in a 600 by 800 box makes the grid create its key views; before
        // layout getChildAt would return no key to click.
        keys.measure(0, 0);
        keys.layout(0, 0, 600, 800);
        // Child indexes 1, 5, 5, 1 give the digits 2, 6, 6, 2 checked below, so index i holds
        // digit i + 1.
        for (int key : new int[]{1, 5, 5, 1}) {
            keys.getChildAt(key).performClick();
        }
        assertEquals("2662", activity.getQuery());
        await(() -> "Anna Berg".equals(firstContactName(activity)));

        // backspace deletes a digit, a long press clears the number
        activity.numpadFragment.binding.backspace.performClick();
        // One backspace drops the last digit: "2662" becomes "266".
        assertEquals("266", activity.getQuery());
        activity.numpadFragment.binding.backspace.performLongClick();
        assertEquals("", activity.getQuery());

        // the lookup row asks the backend for the number
        activity.binding.searchField.setText("+4930123456");
        // Waits until the adapter has caught up with this exact query before the lookup starts.
        await(() -> activity.adapter.items.size() > 0 && activity.adapter.query.equals("+4930123456"));
        activity.onLookup();
        // Scrolls to the last item so its view is bound; findViewByPosition returns null for a
        // position without a view.
        activity.binding.list.scrollToPosition(activity.adapter.getItemCount() - 1);
        // A server log entry mentioning "number" shows that the lookup request reached the
        // backend.
        await(() -> server.records("log").toString().contains("number"));
        await(() -> {
            View last = activity.binding.list.getLayoutManager().findViewByPosition(activity.adapter.getItemCount() - 1);
            return last != null && last.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE;
        });
        // a number without a rated remote contact shows the backend's rating (4 and 5)
        await(() -> "Rating 4.5 (2)".equals(((TextView) activity.binding.list.getLayoutManager()
                .findViewByPosition(activity.adapter.getItemCount() - 1).findViewById(R.id.result_rating)).getText().toString()));
    }
}
