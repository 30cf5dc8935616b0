/*
 * Lists call-log groups for SelectEntryActivity, each shown in a CallLogItemCell that
 * onCreateViewHolder builds, injects by hand and wraps in a SelectEntryHolder. Binding turns a
 * group into NumberData, through createGroupNumberData when it has a number or
 * createNumberData(null) when it has none, and then refreshes the cell. The owner fills groups,
 * and getItemCount reads its size, so any change to the list needs the usual RecyclerView notify
 * call.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.controller.SelectEntryActivity;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import java.util.ArrayList;

/**
 * The call-log entries SelectEntryActivity offers, one call-log cell each.
 */
public final class SelectEntryAdapter extends AbstractAdapter {
    public final SelectEntryActivity activity;
    /**
     * Rows in display order; position n in onBindViewHolder reads groups.get(n).
     */
    public final ArrayList<CallLogGroup> groups = new ArrayList<>();

    public SelectEntryAdapter(SelectEntryActivity activity, NumberDataProvider numberDataProvider) {
        super(numberDataProvider);
        this.activity = activity;
    }

    @Override
    public NumberData createNumberData(Object obj) {
        if (obj instanceof CallLogGroup) {
            CallLogGroup callLogGroup = (CallLogGroup) obj;
            NumberData numberData = dataProvider.createNumberData(callLogGroup.getPhoneNumber().getNumber());
            // The cached name from the call log is kept only while READ_CONTACTS is granted;
            // without that permission the cell gets null instead.
            numberData.setCachedName(PermissionChecker.hasPermission(activity, AppPermission.READ_CONTACTS) ? callLogGroup.getName() : null);
            return numberData;
        }
        // Any other argument must be a String number. The null passed from onBindViewHolder for
        // groups without a number also arrives here, because the cast lets null through.
        return dataProvider.createNumberData((String) obj);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CallLogItemCell callLogItemCell = new CallLogItemCell(activity);
        // Injected as the call-log page's cells are.
        if (!(callLogItemCell.isInEditMode() || callLogItemCell.injected)) {
            callLogItemCell.injected = true;
            // Every field below comes from the app-wide singleton component, reached through the
            // cell's view component.
            SingletonComponentImpl applicationComponent = ((ViewComponentImpl) callLogItemCell.generatedComponent()).singletonComponent;
            callLogItemCell.eventBus = applicationComponent.eventBusProvider.get();
            callLogItemCell.contactHelper = new NumberDataHelper(applicationComponent.blockFilterPreferencesProvider.get());
            callLogItemCell.callActions = (AnalyticsHolder) applicationComponent.analyticsHolderProvider.get();
            callLogItemCell.dataProvider = (NumberDataProvider) applicationComponent.numberDataProviderProvider.get();
            callLogItemCell.filter = (NumberDisplayHelper) applicationComponent.numberDisplayHelperProvider.get();
            callLogItemCell.preferences = (BlockFilterPreferences) applicationComponent.blockFilterPreferencesProvider.get();
        }
        return new SelectEntryHolder(callLogItemCell, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallLogItemCell itemView = (CallLogItemCell) holder.itemView;
        CallLogGroup callLogGroup = groups.get(position);
        String number = callLogGroup.getPhoneNumber() != null ? callLogGroup.getPhoneNumber().getNumber() : null;
        // A missing or empty number falls back to createNumberData(null) instead of a group-based
        // NumberData.
        itemView.numberData = StringUtil.isNotEmpty(number) ? createGroupNumberData(callLogGroup, number) : createNumberData(null);
        itemView.callLogGroup = callLogGroup;
        itemView.refresh();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
