/*
 * Supplies RecyclerView rows for a call log kept in the groups list, with sticky section headers
 * and per-number data refreshes around the visible window. Each row's type comes from the class of
 * its entry: a permission hint, a load-more row, or a call log cell. Only call log cells are
 * bound, and their binding is handed back to the owning CallLogFragment through bindItem. Header
 * ids and header texts both come from each CallLogGroup's header resource id. updateVisibleRange
 * reads the owner's layoutManager, so it only works once the list has been laid out.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import de.evlavo.cdand.model.PhoneNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallLogAdapter extends AbstractAdapter implements StickyHeaderAdapter, VisibleRangeListener {
    public final CallLogFragment owner;
    /**
     * Adapter positions are indexes into this raw list; entries that are not a PermissionHintGroup
     * or MoreEntriesGroup are cast to CallLogGroup when bound, identified or given a header.
     */
    public final ArrayList groups = new ArrayList();

    public CallLogAdapter(CallLogFragment callLogFragment, NumberDataProvider numberDataProvider) {
        super(numberDataProvider);
        this.owner = callLogFragment;
        // With stable ids on, RecyclerView matches rows across updates by getItemId, which returns
        // CallLogGroup.getId, so each group needs a fixed, distinct id.
        setHasStableIds(true);
    }

    @Override
    public final int getItemViewType(int position) {
        // The isEmpty test comes first, so get(position) is never reached on an empty list; type 0
        // becomes the permission hint view in onCreateViewHolder.
        if (this.groups.isEmpty() || (this.groups.get(position) instanceof PermissionHintGroup)) {
            return 0;
        }
        if (this.groups.get(position) instanceof MoreEntriesGroup) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // LoadingHolder wraps both the permission hint and the load-more view, so neither of them
        // is bound; only call log cells reach the owner.
        if (!(holder instanceof LoadingHolder)) {
            this.owner.bindItem(holder, (CallLogGroup) this.groups.get(position));
        }
    }

    @Override
    public final long getHeaderItemId(int position) {
        // The header resource id is also used as the header id, so rows with the same id share one
        // sticky header.
        return ((CallLogGroup) this.groups.get(position)).getHeaderResId();
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(RecyclerView parent) {
        return new SimpleViewHolder(LayoutInflater.from(this.owner.getActivity()).inflate(R.layout.small_list_header, parent, false));
    }

    @Override
    public final void bindHeader(RecyclerView.ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.itemView.findViewById(R.id.header)).setText(this.owner.getContext().getString(((CallLogGroup) this.groups.get(position)).getHeaderResId()));
    }

    @Override
    public final NumberData createNumberData(Object item) {
        NumberDataProvider numberDataProvider = this.dataProvider;
        // A call log row is looked up by its phone number string; any other item is cast to a
        // number string.
        if (item instanceof CallLogGroup) {
            CallLogGroup callLogGroup = (CallLogGroup) item;
            NumberData createNumberData = numberDataProvider.createNumberData(callLogGroup.getPhoneNumber().getNumber());
            String cachedName = null;
            // Without READ_CONTACTS the cached name is set to null rather than left unset, so no
            // contact name is attached.
            if (PermissionChecker.hasPermission(this.owner.getContext(), AppPermission.READ_CONTACTS)) {
                cachedName = callLogGroup.getName();
            }
            createNumberData.setCachedName(cachedName);
            return createNumberData;
        }
        return numberDataProvider.createNumberData((String) item);
    }

    @Override
    public final void updateVisibleRange() {
        // The window spans two rows on each side of the visible ones, clamped to the list, and min
        // is exclusive: with rows 5 to 9 visible and 30 groups, indexes 3 to 10 are covered, and
        // with 6 groups it stops at 5.
        int max = Math.max(this.owner.layoutManager.findFirstVisibleItemPosition() - 2, 0);
        int min = Math.min(this.owner.layoutManager.findLastVisibleItemPosition() + 2, this.groups.size());
        // Maps each number to every position showing it, so a number that appears in several rows
        // is handed on only once.
        HashMap hashMap = new HashMap();
        while (max < min) {
            PhoneNumber phoneNumber = ((CallLogGroup) this.groups.get(max)).getPhoneNumber();
            // A row without a usable number has nothing to look up, so it is only redrawn.
            if (phoneNumber == null || !StringUtil.isNotEmpty(phoneNumber.getNumber())) {
                notifyItemChanged(max);
            } else {
                if (!hashMap.containsKey(phoneNumber.getNumber())) {
                    hashMap.put(phoneNumber.getNumber(), new ArrayList());
                }
                ((List) hashMap.get(phoneNumber.getNumber())).add(Integer.valueOf(max));
            }
            max++;
        }
        // Each distinct number is passed, together with the position map, to NumberGroupConsumer
        // with kind 2.
        hashMap.keySet().forEach(new NumberGroupConsumer(this, hashMap, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Permission hint for READ_CONTACTS on the call log screen, wrapped in a LoadingHolder
            // so it is never bound.
            return new LoadingHolder(SpannableUtil.createPermissionHintView(this.owner.getActivity(), this.owner.dataAdapter, this.owner.permissionChecker, AppPermission.READ_CONTACTS, AnalyticsScreen.CALL_LOG, 1));
        } else if (viewType == 2) {
            FragmentActivity activity = this.owner.getActivity();
            LoadMoreView loadMoreView = new LoadMoreView(activity);
            // Dependencies are filled in once per view and never inside the layout editor; the
            // injected flag stops a second pass.
            if (!(loadMoreView.isInEditMode() || loadMoreView.injected)) {
                loadMoreView.injected = true;
                loadMoreView.eventBus = ((ViewComponentImpl) loadMoreView.component()).singletonComponent.eventBusProvider.get();
            }
            View inflate = LayoutInflater.from(loadMoreView.getContext()).inflate(R.layout.log_cell_load_entry, loadMoreView, false);
            loadMoreView.addView(inflate);
            int missingId = R.id.loadie;
            // Both child views must exist in the inflated layout. missingId holds the id being looked up,
            // so the error names the missing one.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadie);
            if (progressBar != null) {
                missingId = R.id.text;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text);
                if (textView != null) {
                    FrameLayout layout = (FrameLayout) inflate;
                    loadMoreView.binding = new LoadMoreBinding(layout, progressBar, textView);
                    // A click anywhere on the load-more view goes to a ViewClickListener of kind
                    // 10.
                    loadMoreView.setOnClickListener(new ViewClickListener(loadMoreView, 10));
                    return new LoadingHolder(loadMoreView);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        } else {
            Context context = this.owner.getContext();
            CallLogItemCell callLogItemCell = new CallLogItemCell(context);
            // Same one-time injection as the load-more view; the block filter preferences provider
            // is read twice, once for the NumberDataHelper and once for the preferences field.
            if (!(callLogItemCell.isInEditMode() || callLogItemCell.injected)) {
                callLogItemCell.injected = true;
                SingletonComponentImpl applicationComponent = ((ViewComponentImpl) callLogItemCell.generatedComponent()).singletonComponent;
                callLogItemCell.eventBus = applicationComponent.eventBusProvider.get();
                callLogItemCell.contactHelper = new NumberDataHelper(applicationComponent.blockFilterPreferencesProvider.get());
                callLogItemCell.callActions = (AnalyticsHolder) applicationComponent.analyticsHolderProvider.get();
                callLogItemCell.dataProvider = (NumberDataProvider) applicationComponent.numberDataProviderProvider.get();
                callLogItemCell.filter = (NumberDisplayHelper) applicationComponent.numberDisplayHelperProvider.get();
                callLogItemCell.preferences = (BlockFilterPreferences) applicationComponent.blockFilterPreferencesProvider.get();
            }
            return new SimpleViewHolder(callLogItemCell);
        }
    }

    @Override
    public final long getItemId(int position) {
        return ((CallLogGroup) this.groups.get(position)).getId();
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }
}
