/*
 * Reads the call log through CallLogDao from StubCallLogProvider, which is registered under
 * CallLog.AUTHORITY and seeded with four calls. The Rx io and main-thread schedulers are swapped
 * for trampoline, so blockingFirst runs the query on the test thread, and tearDown restores them.
 * Each test drains the returned ObjectCursor into a list and checks order, filtering and field
 * mapping.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.CallLog;

import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;

import de.evlavo.cdand.model.db.ObjectCursor;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import providers.StubCallLogProvider;
import providers.StubProviderSeed;

/**
 * J8 call log read through the stand-in call log provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallLogDaoTest {

    private CallLogDao dao;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.setupContentProvider(StubCallLogProvider.class, CallLog.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Dates 1000, 3000, 4000 and 2000 give a newest-first order of blocked, missed, outgoing,
        // incoming.
        StubProviderSeed.addCall(resolver, "+4930111", CallLog.Calls.INCOMING_TYPE, 1000L, 60, "Anna", CallLog.Calls.PRESENTATION_ALLOWED);
        // An empty, restricted number: the missed call that the incognito filter is expected to
        // drop.
        StubProviderSeed.addCall(resolver, "", CallLog.Calls.MISSED_TYPE, 3000L, 0, null, CallLog.Calls.PRESENTATION_RESTRICTED);
        StubProviderSeed.addCall(resolver, "-2", CallLog.Calls.BLOCKED_TYPE, 4000L, 0, null, CallLog.Calls.PRESENTATION_ALLOWED);
        StubProviderSeed.addCall(resolver, "+4930222", CallLog.Calls.OUTGOING_TYPE, 2000L, 30, null, CallLog.Calls.PRESENTATION_ALLOWED);
        dao = new CallLogDao(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Unchecked cast of the emitted cursor. The cursor is closed once all rows are read.
     */
    private static List<CallLogEntry> read(Object cursor) {
        List<CallLogEntry> entries = new ArrayList<>();
        ObjectCursor<CallLogEntry> objectCursor = (ObjectCursor<CallLogEntry>) cursor;
        while (objectCursor.moveToNext()) {
            entries.add(objectCursor.getObject());
        }
        objectCursor.close();
        return entries;
    }

    @Test
    public void readsNewestFirstAndMapsRows() {
        List<CallLogEntry> all = read(dao.getCallLog().blockingFirst());
        assertEquals(4, all.size());
        assertEquals(CallLogType.BLOCKED, all.get(0).getType());
        // A placeholder number counts as unknown, so no phone number is attached.
        assertEquals(CallLog.Calls.PRESENTATION_UNKNOWN, all.get(0).getNumberPresentation());
        assertNull(all.get(0).getPhoneNumber());
        assertEquals(CallLogType.MISSED, all.get(1).getType());
        assertEquals("+4930222", all.get(2).getPhoneNumber().getNumber());
        assertEquals(CallLogType.OUTGOING, all.get(2).getType());
        // The row's millisecond date maps to an Instant unchanged.
        assertEquals(2000L, all.get(2).getDate().toEpochMilli());
        // The oldest row is the incoming call, with 60 seconds.
        assertEquals(60, all.get(3).getDuration());
    }

    @Test
    public void leavesOutIncognitoEntries() {
        // Dropping the restricted missed call (3000) leaves blocked (4000), outgoing (2000) and
        // incoming (1000).
        List<CallLogEntry> visible = read(dao.getCallLogWithoutIncognitoEntries().blockingFirst());
        assertEquals(3, visible.size());
        assertEquals(CallLogType.BLOCKED, visible.get(0).getType());
        assertEquals(CallLogType.OUTGOING, visible.get(1).getType());
    }
}
