package com.evlavo.kontaktkarte.dialer.controller;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.model.ContactService;

import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.db.ObjectCursor;

import dagger.hilt.android.EntryPointAccessors;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.BlockSettingsScreen;
import unnamed.EventName;
import unnamed.LambdaConsumer;
import unnamed.SelectEntryAdapter;
import unnamed.SingletonComponentImpl;

/**
 * Picks a number for the screen that started it (speed dial "add", block list). For speed dial
 * (source CONTACTS) the number's contact is starred, so speed dial lists it; otherwise the chosen
 * number goes back as the result "phoneNumber". The choice is tracked with the caller's source.
 */
public class SelectEntryActivity extends ListActivity {
    public static final String EXTRA_SOURCE_TYPE = "sourceType";
    public static final String EXTRA_SOURCE_ID = "sourceId";
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";

    public int sourceId;
    public BlockSettingsScreen sourceType;
    public SelectionTracker selectionTracker;
    public SelectEntryAdapter adapter;
    public ContactService contactService;

    public static Intent createIntent(ContextWrapper context, BlockSettingsScreen sourceType, int sourceId) {
        Intent intent = new Intent(context, SelectEntryActivity.class);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        return intent;
    }

    @Override
    protected void setupList() {
        sourceType = (BlockSettingsScreen) getIntent().getSerializableExtra(EXTRA_SOURCE_TYPE);
        sourceId = getIntent().getIntExtra(EXTRA_SOURCE_ID, 0);
        SingletonComponentImpl component = EntryPointAccessors.fromApplication(this, SingletonComponentImpl.class);
        selectionTracker = new SelectionTracker(component.analyticsTrackerProvider.get());
        contactService = component.contactServiceProvider.get();
        findViewById(com.evlavo.kontaktkarte.dialer.R.id.add_buttons).setVisibility(View.GONE);
        // The call log is offered as the entries to pick from (rows: SelectEntryHolder).
        adapter = new SelectEntryAdapter(this, component.numberDataProviderProvider.get());
        contentList.setAdapter(adapter);
        component.callLogDaoProvider.get().getCallLog().subscribe(cursor -> showEntries((ObjectCursor<CallLogEntry>) cursor), new LambdaConsumer(28));
    }

    private void showEntries(ObjectCursor<CallLogEntry> cursor) {
        adapter.groups.clear();
        try {
            while (cursor.moveToNext()) {
                adapter.groups.add(new CallLogGroup(cursor.getObject()));
            }
        } finally {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    public void selectNumber(String phoneNumber, SelectEntryActivity activity) {
        if (sourceType == BlockSettingsScreen.CONTACTS) {
            // A number without a contact is logged and the screen stays open.
            contactService.getLocalContactByNumber(phoneNumber).subscribe(contact -> {
                contactService.markAsFavorite((LocalContact) contact);
                activity.finish();
            }, new LambdaConsumer(28));
            return;
        }
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHONE_NUMBER, phoneNumber));
        activity.finish();
    }

    /**
     * Reports a selection made for a caller's source.
     */
    public static final class SelectionTracker {
        private final AnalyticsTracker tracker;

        SelectionTracker(AnalyticsTracker tracker) {
            this.tracker = tracker;
        }

        public void track(int sourceId, BlockSettingsScreen sourceType) {
            tracker.logEvent(sourceId == 3 ? EventName.SPEED_DIAL : EventName.APP, AnalyticsEvent.ADDED);
        }
    }
}
