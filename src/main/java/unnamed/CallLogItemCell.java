/*
 * Renders one grouped call log entry as a list cell on top of the shared number detail view,
 * adding a call type icon, a repeat count and a time or date line. inflateBinding builds two
 * bindings: the outer item layout, and the card inflated inside its base item. refresh, reloadData
 * and resetViews then fill them from the current CallLogGroup, which must be set before the latter
 * two run because they read it without a null check. Entries with a hidden or unknown caller get
 * an option to toggle the shared "blockSuppressedNumbers" preference, and toggling it logs an
 * event and posts a DataChangedEvent.
 */
package unnamed;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;
import com.evlavo.kontaktkarte.dialer.view.calllog.CallLogCallIndicatorLayout;

import de.evlavo.cdand.util.PhoneNumberUtil;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.text.DateFormat;
import java.util.Date;

public final class CallLogItemCell extends NumberDetailView
        implements GeneratedComponentManager {
    public ViewComponentManager delegate;

    public boolean injected;

    public CallLogItemBinding binding2;

    public BlockFilterPreferences preferences;

    /**
     * When set, the invalid number warning and the rating action both show fixed name texts
     * instead of the inherited behavior.
     */
    public boolean invalidNumber;
    public boolean showingHint;

    /**
     * Group shown by this cell; refresh does nothing while it is null.
     */
    public CallLogGroup callLogGroup;

    public CallLogItemCell(Context context) {
        super(context);
    }

    /**
     * Returns null both when the group has no phone number object and when that object's number is
     * null, so reloadData treats both cases as a suppressed number.
     */
    private String getPhoneNumber() {
        if (getCallLogGroup().getPhoneNumber() != null) {
            return getCallLogGroup().getPhoneNumber().getNumber();
        }
        return null;
    }

    public final CallLogGroup getCallLogGroup() {
        return callLogGroup;
    }

    /**
     * Stores the inverse of unblock, so unblock true turns blocking of suppressed numbers off; the
     * posted DataChangedEvent lets subscribers reload after the change.
     */
    private void setBlockSuppressedState(boolean unblock) {
        this.preferences.putBooleanPref("blockSuppressedNumbers", !unblock);
        this.callActions.tracker.logEvent(
                EventName.CALL_LOG_BLOCK_TOGGLE,
                new EventParam[]{unblock ? AnalyticsEvent.UNBLOCKED : AnalyticsEvent.BLOCKED});
        this.eventBus.post(new DataChangedEvent());
    }

    @Override
    public final void inflateBinding() {
        // Inflated without attaching so that the root can be added explicitly here and also used
        // as the binding root.
        View result = LayoutInflater.from(getContext()).inflate(R.layout.call_log_item_cell, this, false);
        addView(result);

        // missingId moves forward as each required child is found, so the exception at the end
        // names the first view that could not be found.
        int missingId = R.id.base_item;
        RelativeLayout baseItem = (RelativeLayout) ViewBindings.findChildViewById(result, R.id.base_item);
        if (baseItem != null) {
            missingId = R.id.call_indicator_layout;
            CallLogCallIndicatorLayout callIndicatorLayout =
                    (CallLogCallIndicatorLayout) ViewBindings.findChildViewById(result, R.id.call_indicator_layout);
            if (callIndicatorLayout != null) {
                missingId = R.id.root_layout;
                if ((RelativeLayout) ViewBindings.findChildViewById(result, R.id.root_layout) != null) {
                    RelativeLayout rootView = (RelativeLayout) result;
                    this.binding2 = new CallLogItemBinding(rootView, baseItem, callIndicatorLayout);
                    // The card binding is inflated into the base item, so both bindings exist once
                    // this method returns and must exist before any other method touches binding.
                    this.binding = CardBinding.inflate(LayoutInflater.from(getContext()), this.binding2.baseItem);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(result.getResources().getResourceName(missingId)));
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created on first use and reused on later calls.
        if (this.delegate == null) {
            this.delegate = new ViewComponentManager(this, false);
        }
        return this.delegate.generatedComponent();
    }

    @Override
    public final void loadNumberData(NumberData numberData) {
        updateContent(this.numberData);
    }

    @Override
    public final FadeLayout getFadeLayout() {
        // This cell has no fade layout and returns null for it.
        return null;
    }

    @Override
    public AnalyticsScreen getScreenName() {
        return AnalyticsScreen.CALL_LOG;
    }

    @Override
    public final void resetViews() {
        super.resetViews();
        // Restricted or unknown caller presentations get the block toggle in place of a name.
        if (getCallLogGroup().getNumberPresentation() == CallLog.Calls.PRESENTATION_UNKNOWN
                || getCallLogGroup().getNumberPresentation() == CallLog.Calls.PRESENTATION_RESTRICTED) {
            showSuppressedNumberOption();
        }
        setContactIcon(this.numberData);
    }

    @Override
    public final void showProgress() {
        // This cell never keeps a progress indicator on screen; a request to show one hides it
        // instead.
        hideProgress();
    }

    @Override
    public final void showInvalidNumberWarning() {
        if (this.invalidNumber) {
            this.binding.nameView.bindContent(
                    3,
                    this.binding.nameView.getResources().getString(R.string.warning_invalid_number),
                    0,
                    null);
        } else {
            super.showInvalidNumberWarning();
        }
    }

    @Override
    public final void showRatingAction(NumberData numberData) {
        if (this.invalidNumber) {
            this.binding.nameView.bindText(getResources().getString(R.string.unknown_name));
        } else {
            super.showRatingAction(numberData);
        }
    }

    @Override
    public final void reloadData() {
        // Three cases: no number at all shows the block toggle; a number that PhoneNumberUtil
        // cannot normalize shows an invalid number label and updates only the phone line; any
        // other number falls through to the inherited loading.
        if (getPhoneNumber() == null) {
            showSuppressedNumberOption();
        } else if (PhoneNumberUtil.normalizeIfPossible(getPhoneNumber()) == null) {
            this.binding.nameView.bindText(getResources().getString(R.string.invalid_number));
            updatePhoneLine(numberData);
        } else {
            super.reloadData();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // While the cell is checked, taps on the content and name are disabled, and unchecking
        // enables them again.
        boolean clickable = !checked;
        this.binding.contentView.setClickable(clickable);
        this.binding.nameView.setClickActive(clickable);
    }

    @Override
    public final void refresh() {
        if (callLogGroup == null) {
            return;
        }
        super.refresh();
        CallLogItemBinding itemBinding = this.binding2;
        CallLogCallIndicatorLayout callLogCallIndicatorLayout = (CallLogCallIndicatorLayout) itemBinding.callIndicatorLayout;
        CallLogGroup callLogGroup = getCallLogGroup();
        // The count prefix only appears for groups of two or more calls, e.g. size 3 gives "(3) "
        // and size 1 gives an empty string.
        CallIndicatorViews indicatorViews = callLogCallIndicatorLayout.binding;
        ((CallIndicatorIcon) indicatorViews.indicatorIcon).setCallType(callLogGroup.getType());
        ((TextView) indicatorViews.countView).setText(
                getCallLogGroup().getSize() > 1
                        ? "(" + getCallLogGroup().getSize() + ") "
                        : "");
        Date from = Date.from(getCallLogGroup().getDate());
        // The time uses the short style; groups not under the today header get the short date
        // prepended, giving "date / time".
        String format = DateFormat.getTimeInstance(3).format(from);
        if (getCallLogGroup().getHeaderResId() != R.string.calllog_time_today) {
            format = DateFormat.getDateInstance(3).format(from) + " / " + format;
        }
        ((TextView) indicatorViews.dateView).setText(CategoryFormatter.formatCallDate(callLogCallIndicatorLayout.getContext(), format, getCallLogGroup()));
    }

    public final void showSuppressedNumberOption() {
        // Reads the current preference, falling back to the boolean resource default when unset.
        // If blocking is on, the row offers undo and unblock; otherwise it offers to block. The
        // listener is given the value read here, so it acts on that state.
        boolean booleanPrefWithDefault = this.preferences.getBooleanPrefWithDefault(
                R.bool.pref_default_block_suppressed_numbers,
                "blockSuppressedNumbers");
        int iconRes = booleanPrefWithDefault ? R.drawable.ic_undo : R.drawable.ic_phone_blocked;
        int textRes = booleanPrefWithDefault ? R.string.calllog_unblock_suppressed_number : R.string.calllog_block_suppressed_number;
        this.binding.nameView.bindContent(
                2,
                getResources().getString(textRes),
                iconRes,
                new BlockToggleClickListener(this, booleanPrefWithDefault));
        // Shows the unknown label and icon and hides the content view, replacing the usual number
        // content.
        this.binding.unknownText.setVisibility(0);
        this.binding.unknownText.setText(getResources().getString(R.string.calllog_unknown));
        this.binding.unknownIcon.setVisibility(0);
        setContactIcon(this.numberData);
        this.binding.contentView.setVisibility(8);
    }

    /**
     * Static entry point that reaches the private setBlockSuppressedState from outside the
     * instance.
     */
    public static void updateBlockSuppressed(CallLogItemCell callLogItemCell, boolean unblock) {
        callLogItemCell.setBlockSuppressedState(unblock);
    }
}
