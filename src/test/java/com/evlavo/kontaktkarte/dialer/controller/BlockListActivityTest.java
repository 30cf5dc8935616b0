/*
 * Checks the block list screen against a fresh database. Two entries are written through the DAO
 * and the activity loads them. A long click on one starts selection, and the delete action removes
 * only that entry and closes the selection mode.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.BlockListDao;
import com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlockListActivityTest {

    private BlockListDao dao;

    @Before
    public void setUp() throws Exception {
        // Resets AppDatabase's sInstance field before getDatabase runs, so the DAO below belongs
        // to the database built for this test and not to one holding earlier rows.
        DbTestUtil.reset(AppDatabase.class, "sInstance");
        dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).blockListDao();
    }

    @Test
    public void longClickSelectsAndTheActionModeRemovesTheSelectedEntries() throws Exception {
        DbTestUtil.bg(() -> dao.insertPhoneNumber("+4930111222"));
        DbTestUtil.bg(() -> dao.insertPhoneNumberFragment("+4940*"));
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        // The list fills in the background, so this polls for up to about 5 s. The row to select
        // is found with indexOf, so the test does not depend on which entry is listed first.
        TestBackend.await(() -> activity.entries.size() == 2);
        int number = activity.entries.indexOf("+4930111222");

        activity.contentList.findViewHolderForAdapterPosition(number).itemView.performLongClick();
        assertEquals(1, activity.actionMode.selection.size());
        // The delete goes through the action mode's own menu, as a tap on the delete item would.
        activity.actionMode.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);

        TestBackend.await(() -> activity.entries.size() == 1);
        assertEquals(List.of("+4940*"), activity.entries);
        assertNull(activity.actionMode);
    }
}
