/*
 * RecyclerView adapter for a number detail page. It keeps a LinkedList of DetailItem entries, each
 * pairing a type with a payload, and holds at most one item per type, ordered by the type's
 * ordinal. The view type of an item is that ordinal. onCreateViewHolder maps the view type back
 * through viewTypes to choose a layout and holder. onBindViewHolder casts the payload to the class
 * that belongs to that ordinal, so a payload of the wrong class throws ClassCastException while
 * binding. addItem and removeItem edit the list and send the matching RecyclerView change
 * notifications, so the list must only be changed through them.
 */
package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.detailpage.CommentSummaryLayout;
import com.evlavo.kontaktkarte.dialer.detailpage.CommunityStatsLayout;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageMetaDataContainer;
import com.evlavo.kontaktkarte.dialer.detailpage.HeaderLayout;
import com.evlavo.kontaktkarte.dialer.detailpage.SpamActivityChart;
import com.evlavo.kontaktkarte.dialer.model.NumberCallInfo;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.model.api.KeyCountAO;
import com.evlavo.kontaktkarte.dialer.view.PreloaderItemLayout;
import com.evlavo.kontaktkarte.dialer.view.detailpage.DetailPageHeaderItemCell;

import java.text.NumberFormat;
import java.time.Instant;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class DetailPageAdapter extends RecyclerAdapter {

    /**
     * Indexed by view type, that is, by ordinal, so it needs an entry for every ordinal from 0 to
     * 8.
     */
    public static final int[] viewTypes = StringUtils3.createValues(9);

    public final EventBus actions;
    /**
     * Stays sorted by type ordinal with one entry per type, because addItem is the only method
     * here that inserts.
     */
    public final LinkedList<DetailItem> items = new LinkedList<>();

    public DetailPageAdapter(EventBus eventBus) {
        super();

        this.actions = eventBus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ordinals 5 and 6 share a section holder without decoration; 7 uses the same holder with
        // a CardDecoration built on an empty Rect; any ordinal not listed falls back to the
        // default card layout. Each inflate passes false for attachToRoot, leaving attachment to
        // the RecyclerView.
        switch (StringUtils3.ordinal(viewTypes[viewType])) {
            case 0: {
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.detail_page_header_layout, parent, false);
                return new HeaderViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.detail_page_community_stats_card, parent, false);
                return new CommunityStatsViewHolder(view);
            }
            case 5:
            case 6: {
                return new SectionViewHolder(parent, null);
            }
            case 3: {
                return new OwnCommentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.own_comment_card_layout, parent, false));
            }
            case 4: {
                return new CommentSummaryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.detail_page_comment_summary_card, parent, false));
            }
            case 2: {
                return new AddRatingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_rate_layout, parent, false));
            }
            case 7: {
                return new SectionViewHolder(parent, new CardDecoration(parent.getContext(), new Rect()));
            }
            case 8: {
                return new SimpleCardViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.terms_hint_card_layout, parent, false));
            }
            default: {
                return new SimpleCardViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.detail_page_default_card_layout, parent, false));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ordinal itself; position must be inside items or get throws.
        return StringUtils3.ordinal(this.items.get(position).type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each case casts the payload to its own class, so addItem must be given the payload class
        // that onBindViewHolder expects for that type.
        switch (StringUtils3.ordinal(this.items.get(position).type)) {
            case 0: {
                HeaderViewHolder vh = (HeaderViewHolder) viewHolder;
                HeaderItem numberData = (HeaderItem) this.items.get(position).payload;
                HeaderLayout header = vh.headerLayout;
                ((DetailPageHeaderItemCell) header.itemBinding.baseItem).setNumberData(numberData.data);
                ((DetailPageMetaDataContainer) header.itemBinding.metaInfo).setAiDisclaimerShownBelowTags(numberData.showAiDisclaimer);
                NumberDataBoundView metaData = (DetailPageMetaDataContainer) header.itemBinding.metaInfo;
                NumberData data = numberData.data;
                metaData.bindNumberData(data);
                ((PreloaderItemLayout) header.itemBinding.reloadElement).bindPreloader(data, R.drawable.ic_reload, R.string.reload_data, header);
                break;
            }
            case 1: {
                CommunityStatsViewHolder vh = (CommunityStatsViewHolder) viewHolder;
                CommunityStatsItem stats = (CommunityStatsItem) this.items.get(position).payload;
                CommunityStatsLayout statsLayout = vh.statsLayout;
                NumberInfo numberInfo = stats.numberData.getNumberInfo();
                KeyCountAO[] histogram = stats.histogram;
                // Sums the counts in the histogram; a null histogram gives 0, and counts 3, 0 and
                // 2 give 5.
                long spamCalls = 0L;
                if (histogram != null) {
                    for (KeyCountAO entry : histogram) {
                        spamCalls += entry.getCount();
                    }
                }
                NumberCallInfo calls = numberInfo.getCalls();
                // getCalls may return null, and the latest call may be missing; in either case the
                // "none" text is shown instead of a relative time.
                boolean hasLatestCall = calls != null && calls.getLatest() != null;
                ((TextView) statsLayout.binding.lastSpamCallValue)
                        .setText(hasLatestCall
                        ? RelativeTimeFormatter.format(statsLayout.getContext(), Instant.ofEpochMilli(calls.getLatest().longValue()))
                        : statsLayout.getResources().getString(R.string.community_stats_last_spam_call_none));
                String spamCallsText;
                // Both branches fill the same 30-day template; a total of 0 puts the "none" string
                // in place of a locale-formatted number such as 1,234.
                if (spamCalls > 0L) {
                    spamCallsText = statsLayout.getResources().getString(R.string.community_stats_value_30d,
                            NumberFormat.getInstance().format(spamCalls));
                } else {
                    spamCallsText = statsLayout.getResources().getString(R.string.community_stats_value_30d,
                            statsLayout.getResources().getString(R.string.community_stats_value_none));
                }
                ((TextView) statsLayout.binding.spamCallsValue).setText(spamCallsText);
                int blocks = numberInfo.getBlocks();
                // getQuantityString picks the plural form from blocks; zero or a negative count
                // shows the "none" string instead.
                statsLayout.binding.blockedByValue.setText(blocks > 0
                        ? statsLayout.getResources()
                        .getQuantityString(R.plurals.community_stats_blocks_value, blocks,
                        NumberFormat.getInstance().format(blocks))
                        : statsLayout.getResources().getString(R.string.community_stats_blocks_none));
                NumberCallInfo blockedCalls = numberInfo.getCalls();
                String blockedCallsText;
                // Calls are looked up again, and a null value or a 30-day count that is not
                // positive falls back to the "none" text.
                if (blockedCalls != null && blockedCalls.getBlockedLast30d() > 0L) {
                    long blockedLast30d = blockedCalls.getBlockedLast30d();
                    blockedCallsText = statsLayout.getResources().getString(R.string.community_stats_value_30d,
                            NumberFormat.getInstance().format(blockedLast30d));
                } else {
                    blockedCallsText = statsLayout.getResources().getString(R.string.community_stats_value_30d,
                            statsLayout.getResources().getString(R.string.community_stats_value_none));
                }
                ((TextView) statsLayout.binding.blockedCallsValue).setText(blockedCallsText);
                // The row is hidden with GONE unless there is a positive total and a non-empty
                // histogram; setHistogram is called only when the row will be shown.
                boolean showChart = spamCalls > 0L && histogram != null && histogram.length > 0;
                if (showChart) {
                    ((SpamActivityChart) statsLayout.binding.spamActivityChart).setHistogram(histogram);
                }
                statsLayout.binding.spamActivityRow.setVisibility(showChart ? View.VISIBLE : View.GONE);
                break;
            }
            case 5: {
                CommentSectionItem sectionItem = (CommentSectionItem) this.items.get(position).payload;
                // subList shows at most maxVisible entries, so 12 entries with maxVisible 3 show
                // the first 3. The loading flag is passed as showNumber, which shows the progress
                // view and hides the show-all button.
                bindSectionHeader((SectionViewHolder) viewHolder,
                        R.string.comments,
                        new EntryListAdapter(sectionItem.entries.subList(0, Math.min(sectionItem.entries.size(), sectionItem.maxVisible)), 0),
                        sectionItem.onShowAll,
                        sectionItem.loading);
                break;
            }
            case 6: {
                CallLogSectionItem sectionItem = (CallLogSectionItem) this.items.get(position).payload;
                // Binds the call log section the same way as comments, also passing the item's
                // source to its list adapter.
                bindSectionHeader(
                        (SectionViewHolder) viewHolder,
                        R.string.pref_title_calllog,
                        new CallLogListAdapter(sectionItem.source, sectionItem.entries.subList(0, Math.min(sectionItem.entries.size(), sectionItem.maxVisible))),
                        sectionItem.onShowAll,
                        sectionItem.loading);
                break;
            }
            case 3: {
                OwnCommentViewHolder vh = (OwnCommentViewHolder) viewHolder;
                NumberRating ownRating = (NumberRating) this.items.get(position).payload;
                vh.ownCommentView.bindRating(ownRating);
                vh.ownCommentView.setListener(new IndexedCallback(this, 13));
                break;
            }
            case 4: {
                CommentSummaryViewHolder vh = (CommentSummaryViewHolder) viewHolder;
                CommentSummary commentSummary = (CommentSummary) this.items.get(position).payload;
                CommentSummaryLayout summaryLayout = vh.summaryLayout;
                // Rebinding the same summary id keeps its expanded state; a different id replaces
                // the summary and collapses it before the text is refreshed.
                if (!commentSummary.id.equals(summaryLayout.summary.id)) {
                    summaryLayout.summary = commentSummary;
                    summaryLayout.expanded = false;
                }
                summaryLayout.updateSummaryText();
                break;
            }
            case 7: {
                bindSectionHeader((SectionViewHolder) viewHolder,
                        R.string.ex_contact_details_found,
                        new EntryListAdapter((List) this.items.get(position).payload, 1),
                        null,
                        false);
                break;
            }
            case 2: {
                AddRatingViewHolder vh = (AddRatingViewHolder) viewHolder;
                // The old listener is removed before setRating(0), so resetting a recycled bar
                // does not report a change to the listener left by a previous bind.
                vh.ratingBar.setOnRatingBarChangeListener(null);
                vh.ratingBar.setRating(0);
                vh.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, 0));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shared by the comment, call log and card sections; showNumber is the loading flag that the
     * callers pass in.
     */
    public static void bindSectionHeader(SectionViewHolder viewHolder,
                                          int titleResId,
                                          RecyclerAdapter listAdapter,
                                          Runnable onAllClicked,
                                          boolean showNumber) {
        viewHolder.titleView.setVisibility(View.VISIBLE);
        viewHolder.titleView.setText(titleResId);
        viewHolder.itemList.setAdapter(listAdapter);
        // Visible only when a callback exists and showNumber is false: a null callback gives GONE,
        // a callback with true gives GONE, and a callback with false gives VISIBLE.
        viewHolder.showAllButton.setVisibility(onAllClicked == null || showNumber ? View.GONE : View.VISIBLE);
        // The click listener is attached whenever a callback exists, even while the button is
        // hidden for loading.
        viewHolder.showAllButton.setOnClickListener(onAllClicked == null ? null : new RunnableClickListener(onAllClicked, 0));
        viewHolder.progressView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Items are kept ordered by the ordinal of their type; an existing item of the same type is replaced
    public void addItem(int type, Object payload) {
        // Into an empty list the item goes at position 0, and no ordering check is needed.
        if (this.items.isEmpty()) {
            this.items.add(new DetailItem(type, payload));
            this.notifyItemRangeInserted(0, 1);
            return;
        }

        // This linear scan for the same type makes the method update an existing item in place
        // with notifyItemChanged instead of adding a second item of that type.
        for (int i = 0; i < this.items.size(); i++) {
            if (StringUtils3.areEqual(type, this.items.get(i).type)) {
                this.items.set(i, new DetailItem(type, payload));
                this.notifyItemChanged(i);
                return;
            }
        }

        int lowerTypeLimit = StringUtils3.ordinal(type);
        int upperTypeLimit = StringUtils3.ordinal(this.items.getLast().type);

        // An ordinal at or above the last item's ordinal is appended, which avoids the backward
        // scan.
        if (lowerTypeLimit >= upperTypeLimit) {
            this.items.addLast(new DetailItem(type, payload));
            this.notifyItemRangeInserted(this.items.size() - 1, 1);
            return;
        }

        // Scans from the end for the first item with a smaller ordinal and inserts right after it.
        // With ordinals [0,1,4,7] and a new 3, the scan stops at 1 and inserts at index 2, giving
        // [0,1,3,4,7].
        for (int i = this.items.size() - 1; i >= 0; i--) {
            int typeAtIndex = StringUtils3.ordinal(this.items.get(i).type);

            if (lowerTypeLimit > typeAtIndex) {
                this.items.add(i + 1, new DetailItem(type, payload));
                this.notifyItemRangeInserted(i + 1, 1);
                return;
            }
        }

        // Reached only when every existing ordinal is larger, so the item becomes the first.
        this.items.addFirst(new DetailItem(type, payload));
        this.notifyItemRangeInserted(0, 1);
    }

    public void removeItem(int type) {
        // Removes only the first item whose type matches, and pos supplies its index for the
        // notification; if the type is absent, nothing changes and nothing is notified.
        Iterator<DetailItem> item = this.items.iterator();
        int pos = 0;
        while (item.hasNext()) {
            if (StringUtils3.areEqual(item.next().type, type)) {
                item.remove();
                this.notifyItemRangeRemoved(pos, 1);
                return;
            }
            pos++;
        }
    }
}
