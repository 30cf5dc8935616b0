/*
 * Shows the detail page for one number as a RecyclerView of cards, each put with addItem or taken
 * with removeItem under a fixed number: 1 header, 2 community stats, 3 card to add a rating, 4 own
 * rating, 5 comment summary, 6 other users' ratings, 7 call log. onCreate builds the NumberData in
 * state from the intent. Each onStart registers on the event bus and calls requestContactData,
 * which starts the loads, and each load's callback redraws only its own cards. onStop unregisters
 * and clears the disposables. Block and white-list taps change the NumberData at once, and
 * RefreshCallback puts the earlier flags back if the change fails.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.model.NumberRatings;
import com.evlavo.kontaktkarte.dialer.model.api.KeyCountAO;
import com.evlavo.kontaktkarte.dialer.slideshow.SlideshowActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ActionCallback;
import unnamed.AnalyticsHolder;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsScreen;
import unnamed.BlockFilterPreferences;
import unnamed.CallLogResult;
import unnamed.CallLogSectionItem;
import unnamed.CommentSectionItem;
import unnamed.CommentSummary;
import unnamed.CommunityStatsItem;
import unnamed.DataLoader;
import unnamed.DetailPageAdapter;
import unnamed.EventName;
import unnamed.HeaderItem;
import unnamed.RatingActionEvent;
import unnamed.RemoteConfigDefaults;
import unnamed.ValueHolder;

/**
 * Detail page of one number: header with name, number and spam state, community stats with the
 * spam call chart, the comment summary, the own rating or a card to add one, other users' ratings
 * (paged), the calls with the number; call, block and white-list buttons and share.
 */
public class DetailPageActivity extends Hilt_DetailPageActivity {
    /**
     * Key of the phone number string that loadNumberData reads.
     */
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    /**
     * Key of the Serializable AnalyticsScreen that getOpenSource reads.
     */
    public static final String EXTRA_OPEN_SOURCE = "openSource";
    /** Ratings loaded per page and shown before "show all". */
    public static final int RATINGS_PAGE_SIZE = 5;
    /**
     * Number of call log rows shown while collapsed; a show-all action is offered only when there
     * are more entries than this.
     */
    public static final int CALL_LOG_VISIBLE = 3;

    public BlockFilterPreferences settings;
    public EventBus eventBus;
    public DataLoader dataLoader;
    public AnalyticsHolder analyticsHolder;
    public RemoteConfigDefaults remoteConfigDefaults;
    /**
     * Holds the page's NumberData. showNumberData compares by identity against it, so results for
     * an object that is no longer current are ignored.
     */
    public final ValueHolder state = new ValueHolder();
    public DetailPageAdapter listAdapter;
    /**
     * Stays null until the spam call histogram first arrives; it is passed to CommunityStatsItem
     * each time the stats card is redrawn.
     */
    public KeyCountAO[] histogram;
    /**
     * Ratings from every page loaded so far. requestContactData empties it before loading page 0
     * again.
     */
    public final List<NumberRating> ratings = new ArrayList<>();
    /**
     * Index of the next page to request; it starts at 0 and rises by one for each page received.
     */
    public int ratingsPage;
    /**
     * When true, the ratings card gets no load-more action.
     */
    public boolean ratingsLastPage;
    public List callLogEntries = new ArrayList();
    public boolean callLogExpanded;
    /**
     * Cleared, not disposed, so the same container can take new subscriptions after the next
     * onStart.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the intent that opens this page; source is stored as a Serializable extra and falls
     * back to DETAIL_PAGE when absent.
     */
    public static Intent createIntent(Context context, String phoneNumber, AnalyticsScreen source) {
        Intent intent = new Intent(context, DetailPageActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra(EXTRA_OPEN_SOURCE, source);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_page_activity);
        listAdapter = new DetailPageAdapter(eventBus);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
        findViewById(R.id.btn_toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_share).setOnClickListener(v -> shareNumber());
        // Reads the number from state at click time, so it follows whatever NumberData the page
        // holds then.
        findViewById(R.id.btn_call).setOnClickListener(v -> callNumber(((NumberData) state.value).getPhoneNumber()));
        findViewById(R.id.btn_block).setOnClickListener(v -> toggleBlocked());
        findViewById(R.id.btn_white_list).setOnClickListener(v -> toggleWhiteListed());
        // Builds the NumberData from the intent only while state is empty, so a value already
        // there is kept.
        if (state.value == null) {
            state.value = loadNumberData(getIntent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids a second register, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Runs on every start, so coming back to the page, for example from the rating slideshow,
        // reloads every card.
        requestContactData();
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
        // Drops the pending loads so their callbacks no longer touch the adapter while the page is
        // stopped.
        disposables.clear();
    }

    public NumberData loadNumberData(Intent intent) {
        // The number comes from EXTRA_PHONE_NUMBER; the provider builds the NumberData from it.
        return dataLoader.numberDataProvider.createNumberData(intent.getStringExtra(EXTRA_PHONE_NUMBER));
    }

    public AnalyticsScreen getOpenSource() {
        AnalyticsScreen source = (AnalyticsScreen) getIntent().getSerializableExtra(EXTRA_OPEN_SOURCE);
        // Falls back to DETAIL_PAGE when the intent carries no source.
        return source != null ? source : getDefaultOpenSource();
    }

    public AnalyticsScreen getDefaultOpenSource() {
        return AnalyticsScreen.DETAIL_PAGE;
    }

    /**
     * Loads everything the page shows for the current number; a running load is dropped first.
     */
    public void requestContactData() {
        // Drops any earlier load first, so its callbacks cannot redraw cards over this one's.
        disposables.clear();
        NumberData numberData = (NumberData) state.value;
        // Shows the header at once, marked as having no summary, before any data arrives.
        listAdapter.addItem(1, new HeaderItem(numberData, false));
        // The emitted value is not used; success, error and completion all redraw from numberData
        // itself, so the page shows what the object holds even when the load fails.
        disposables.add(dataLoader.numberDataProvider.loadMaxData(numberData).subscribe(
                data -> showNumberData(numberData),
                error -> showNumberData(numberData),
                () -> showNumberData(numberData)));
        // Errors are ignored, and histogram keeps its previous value (null on the first load).
        disposables.add(dataLoader.contactService.getSpamCallHistogram(numberData.getPhoneNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    histogram = (KeyCountAO[]) result;
                    showNumberData(numberData);
                }, error -> { }));
        // Resets paging so loadRatings asks for page 0 and the list starts empty.
        ratings.clear();
        ratingsPage = 0;
        ratingsLastPage = false;
        loadRatings();
        // The result is posted with runOnUiThread so the adapter is only changed on the main
        // thread.
        disposables.add(dataLoader.callLogDao.loadCallLogs(numberData, result -> runOnUiThread(() -> {
            callLogEntries = ((CallLogResult) result).entries;
            showCallLog();
        })));
    }

    public void showNumberData(NumberData numberData) {
        // Ignores redraws for a NumberData that is no longer in state.
        if (numberData != state.value) {
            return;
        }
        String summary = numberData.getCommentSummary();
        boolean hasSummary = summary != null && !summary.isEmpty();
        listAdapter.addItem(1, new HeaderItem(numberData, hasSummary));
        // The stats card is put only when community info is present.
        if (numberData.getNumberInfo() != null) {
            listAdapter.addItem(2, new CommunityStatsItem(numberData, histogram));
        }
        NumberRating ownRating = numberData.getNumberRating();
        // Own rating and add card exclude each other: a rating value shows card 4 and removes card
        // 3; a null rating or rating value removes card 4 and puts the add card as null under 3.
        if (ownRating != null && ownRating.getRating() != null) {
            listAdapter.removeItem(3);
            listAdapter.addItem(4, ownRating);
        } else {
            listAdapter.removeItem(4);
            listAdapter.addItem(3, null);
        }
        if (hasSummary) {
            listAdapter.addItem(5, new CommentSummary(numberData.getPhoneNumber(), summary));
        } else {
            listAdapter.removeItem(5);
        }
        // updateButtons also puts the header again, using the same summary check.
        updateButtons();
    }

    /**
     * Loads the next page of other users' ratings.
     */
    public void loadRatings() {
        // Shows the ratings card in its loading state before the request, so the indicator appears
        // even while no ratings exist yet.
        NumberData numberData = (NumberData) state.value;
        showRatings(true);
        // Page index and size go to the service as strings, for example "0" and "5" for the first
        // page.
        disposables.add(dataLoader.contactService.getRemoteNumberRatings(numberData.getPhoneNumber(), String.valueOf(ratingsPage), String.valueOf(RATINGS_PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    NumberRatings page = (NumberRatings) result;
                    // Only the page's comments list is appended, not its content list.
                    ratings.addAll(page.getComments());
                    ratingsPage++;
                    // Example: with totalPages 3, the third page raises ratingsPage to 3, and 3 >=
                    // 3 ends paging.
                    ratingsLastPage = ratingsPage >= page.getTotalPages();
                    showRatings(false);
                }, error -> {
                    // A failed page is treated as the last one, so no further load-more action is
                    // offered.
                    ratingsLastPage = true;
                    showRatings(false);
                }));
    }

    private void showRatings(boolean loading) {
        // The section is removed only when it is empty and not loading.
        if (ratings.isEmpty() && !loading) {
            listAdapter.removeItem(6);
            return;
        }
        // Passes a copy so later appends do not change an item already handed out; the load-more
        // action is null on the last page.
        listAdapter.addItem(6, new CommentSectionItem(new ArrayList<>(ratings), ratings.size(), ratingsLastPage ? null : this::loadRatings, loading));
    }

    private void showCallLog() {
        if (callLogEntries.isEmpty()) {
            listAdapter.removeItem(7);
            return;
        }
        // Example: with 5 entries and collapsed, 3 rows show with a show-all action that sets
        // callLogExpanded and redraws all 5 without it; with 3 or fewer entries there is no
        // action.
        Runnable showAll = callLogExpanded || callLogEntries.size() <= CALL_LOG_VISIBLE ? null : () -> {
            callLogExpanded = true;
            showCallLog();
        };
        listAdapter.addItem(7, new CallLogSectionItem(getOpenSource(), callLogEntries, callLogExpanded ? callLogEntries.size() : CALL_LOG_VISIBLE, showAll, false));
    }

    public void callNumber(String phoneNumber) {
        // ACTION_CALL needs the CALL_PHONE permission; without it ACTION_DIAL opens the dialer
        // with the number filled in.
        boolean canCall = checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        startActivity(new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    /**
     * Opens the rating slideshow for the number.
     */
    public void rateNumber(Integer rating) {
        // Logs the click with the page's open source before the slideshow starts.
        analyticsHolder.tracker.logEvent(EventName.DETAIL_PAGE, AnalyticsEvent.CLICKED, getOpenSource());
        SlideshowActivity.start(this, ((NumberData) state.value).getPhoneNumber());
    }

    /**
     * Sends the bare number as plain text through a chooser.
     */
    private void shareNumber() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ((NumberData) state.value).getPhoneNumber());
        startActivity(Intent.createChooser(intent, getString(R.string.detail_page_share)));
    }

    private void toggleBlocked() {
        NumberData numberData = (NumberData) state.value;
        // Unblocking passes no callback, so its flag change is never reverted. Blocking creates
        // RefreshCallback as an argument, before the flags change, so it captures the earlier
        // state. Blocking also clears the white-list flag.
        if (numberData.isOnBlockList()) {
            dataLoader.numberDataProvider.unblockPhoneNumber(numberData.getPhoneNumber());
            numberData.setBlockListed(false);
            updateButtons();
        } else {
            dataLoader.numberDataProvider.blockPhoneNumber(numberData.getPhoneNumber(), new RefreshCallback(numberData));
            numberData.setBlockListed(true);
            numberData.setWhiteListed(false);
            updateButtons();
        }
    }

    /**
     * Mirrors toggleBlocked: putting a number on the white list clears its block flag, and only
     * that path passes a RefreshCallback that can undo the change.
     */
    private void toggleWhiteListed() {
        NumberData numberData = (NumberData) state.value;
        if (numberData.isOnWhiteList()) {
            dataLoader.numberDataProvider.unWhiteListOutgoingNumber(numberData.getPhoneNumber());
            numberData.setWhiteListed(false);
        } else {
            dataLoader.numberDataProvider.whiteListPhoneNumber(numberData.getPhoneNumber(), new RefreshCallback(numberData));
            numberData.setWhiteListed(true);
            numberData.setBlockListed(false);
        }
        updateButtons();
    }

    /**
     * Sets both button labels from the current flags and puts the header again so it shows the new
     * state.
     */
    private void updateButtons() {
        NumberData numberData = (NumberData) state.value;
        ((Button) findViewById(R.id.btn_block)).setText(numberData.isOnBlockList() ? R.string.detail_page_unblock : R.string.detail_page_block);
        ((Button) findViewById(R.id.btn_white_list)).setText(numberData.isOnWhiteList() ? R.string.detail_page_remove_white_list : R.string.detail_page_white_list);
        listAdapter.addItem(1, new HeaderItem(numberData, numberData.getCommentSummary() != null && !numberData.getCommentSummary().isEmpty()));
    }

    /**
     * The cards' rating actions: stars picked on the add card and "change" open the slideshow;
     * "delete" removes the own rating.
     */
    @Subscribe
    public void onEvent(RatingActionEvent event) {
        // Delete removes the rating through the provider and clears it locally; the redraw then
        // replaces card 4 with the add card.
        if (event.action == RatingActionEvent.DELETE) {
            dataLoader.numberDataProvider.deleteNumberRating(event.numberRating);
            ((NumberData) state.value).setNumberRating(null);
            showNumberData((NumberData) state.value);
        } else {
            // Every other action opens the slideshow.
            rateNumber(event.rating);
        }
    }

    /**
     * Refreshes the buttons when a block or white-list change is confirmed or refused.
     */
    private final class RefreshCallback implements ActionCallback {
        private final NumberData numberData;
        /**
         * Flags as they were when the callback was built, before the toggle changed them; onError
         * restores them.
         */
        private final boolean wasBlockListed;
        private final boolean wasWhiteListed;

        RefreshCallback(NumberData numberData) {
            this.numberData = numberData;
            wasBlockListed = numberData.isOnBlockList();
            wasWhiteListed = numberData.isOnWhiteList();
        }

        @Override
        public void onSuccess(String phoneNumber) {
            // Redraws from the current flags; the callback is posted to the main thread because it
            // may arrive on another thread.
            runOnUiThread(DetailPageActivity.this::updateButtons);
        }

        @Override
        public void onError(String phoneNumber) {
            runOnUiThread(() -> {
                // Puts back both earlier flags, so a refused block also restores a white-list flag
                // it had cleared.
                numberData.setBlockListed(wasBlockListed);
                numberData.setWhiteListed(wasWhiteListed);
                updateButtons();
            });
        }
    }
}
