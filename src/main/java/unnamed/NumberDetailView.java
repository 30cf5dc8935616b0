/*
 * A base card view that shows one phone number's data: name line, phone line, provider icon,
 * location, categories and a call button, all held in a binding inflated by each constructor.
 * loadNumberData asks dataProvider for data and subscribes a NumberDataObserver built on this
 * view, and updateContent fills the views from a NumberData. Most methods read the numberData
 * field, so it must be set before openDetailPage, trackCallClick, startCall or refresh run.
 * dataProvider, contactHelper, eventBus, callActions and filter are not assigned in this class and
 * must be set before the methods that use them. Subclasses must override getScreenName.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.tour.OutOfDateActivity;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.util.PhoneNumberUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class NumberDetailView extends BaseView {

    public NumberDataProvider dataProvider;
    public NumberDataHelper contactHelper;
    public EventBus eventBus;
    public AnalyticsHolder callActions;

    public NumberData numberData;
    public CardBinding binding;
    public NumberDisplayHelper filter;

    /**
     * Each constructor inflates the binding before bindListeners, because bindListeners
     * dereferences binding.
     */
    public NumberDetailView(Context context) {
        super(context);
        inflateBinding();
        bindListeners();
    }

    public NumberDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
        bindListeners();
    }

    public NumberDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
        bindListeners();
    }

    /**
     * Opens the detail page only when the number is non-null and normalizeIfPossible accepts it;
     * otherwise the click does nothing.
     */
    public void openDetailPage() {
        if (numberData.getPhoneNumber() != null && PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()) != null) {
            getContext().startActivity(DetailPageActivity.createIntent(getContext(), numberData.getPhoneNumber(), getScreenName()));
        }
    }

    /**
     * @return true if the display helper has a distinct name for the given numberData
     */
    public boolean isFiltered(NumberData numberData) {
        return filter.hasDistinctName(numberData);
    }

    public final void hideProgress() {
        ((ProgressBar) binding.contactView.viewHolder.progressBar).setVisibility(View.INVISIBLE);
    }

    /**
     * Inflates the card layout into this view and keeps the binding that the other methods read.
     */
    public void inflateBinding() {
        binding = CardBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void bindListeners() {
        // The name view's click state is the inverse of this view's inherited clickActive flag.
        binding.nameView.setClickActive(!clickActive);
        binding.callButton.setOnClickListener(new NumberClickListener(this, 1));
    }

    public void loadNumberData(NumberData numberData) {
        // Requests data for the number at Amount.MAX; results reach this view only through the
        // NumberDataObserver subscribed here.
        dataProvider.loadData(numberData, NumberDataProvider.Amount.MAX, true).subscribe(new NumberDataObserver(this));
    }

    public NumberData getNumberData() {
        return numberData;
    }

    public AnalyticsScreen getScreenName() {
        // Throws here, so openDetailPage and trackCallClick fail with
        // UnsupportedOperationException unless a subclass overrides this.
        throw new UnsupportedOperationException();
    }

    /**
     * Logs the call-button event with screen, provider and local-contact parameters, then places
     * the call; the event is logged before startCall runs.
     */
    public void trackCallClick() {
        AnalyticsHolder callActions = this.callActions;
        AnalyticsScreen screenName = getScreenName();
        Directory provider = numberData.getProvider();
        boolean hasLocalContact = numberData.hasLocalContact();
        AnalyticsTracker tracker = callActions.tracker;
        ValueParam providerParam = new ValueParam(provider, 12);
        ValueParam contactParam = new ValueParam(hasLocalContact, 6);
        EventParam[] params = {AnalyticsEvent.CLICKED, screenName, providerParam, contactParam};
        tracker.logEvent(EventName.CALL_BUTTON, params);

        startCall();
    }

    public void updateContent(NumberData numberData) {
        // Checks the terms of the stored numberData, not of the argument; nothing changes while
        // they are invalid.
        if (!this.numberData.isTermsValid()) {
            return;
        }
        // unsupported data: show the out-of-date screen once
        if (!numberData.isSupported()) {
            Context context = getContext();
            // Locking on the activity class makes the check and the set of isShowing one step, so
            // concurrent calls through this block start at most one out-of-date screen.
            synchronized (OutOfDateActivity.class) {
                if (!OutOfDateActivity.isShowing) {
                    OutOfDateActivity.isShowing = true;
                    Intent intent = new Intent(context, OutOfDateActivity.class);
                    // NEW_TASK allows starting from a context that may not be an Activity, and
                    // CLEAR_TASK removes the activities already in that task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
            return;
        }

        updateNameLine(numberData);
        updatePhoneLine(numberData);

        // The icon is hidden first and shown again only for a remote-only contact whose provider
        // icon is not the one excluded community label resource.
        binding.icon.setVisibility(View.INVISIBLE);
        if (numberData.hasRemoteContact() && !numberData.hasLocalContact()) {
            int resId = BundleUtils.getProviderIcon(numberData.getProvider());
            if (resId != R.drawable.label_cleverdialer_community) {
                binding.icon.setImageResource(resId);
                binding.icon.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts the card into its loading state; refresh calls this before it asks for fresh data.
     */
    public void resetViews() {
        showProgress();

        binding.statusText.setVisibility(View.GONE);
        binding.callButton.setVisibility(View.VISIBLE);
        binding.icon.setVisibility(View.INVISIBLE);
        binding.divider.setVisibility(View.GONE);
        binding.location.setVisibility(View.GONE);
        binding.contactView.resetImage();
        binding.nameView.bindText("");
    }

    public void showProgress() {
        ((ProgressBar) binding.contactView.viewHolder.progressBar).setVisibility(View.VISIBLE);
    }

    public void showText(CharSequence text) {
        binding.statusText.setText(text);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    public void startCall() {
        // The CallEvent2 is posted on the bus before the call to the stored number is placed.
        eventBus.post(new CallEvent2());
        PhoneUtils.placeCall(getContext(), numberData.getPhoneNumber());
    }

    public void showInvalidNumberWarning() {
        binding.nameView.bindContent(4, getContext().getString(R.string.warning_invalid_number),
            R.drawable.ic_circle_info, new NumberClickListener(this, 2));
    }

    public void showRatingAction(NumberData numberData) {
        int textId;
        int iconId;
        View.OnClickListener clickListener;

        // A local contact gets an edit action. Otherwise the rating prompt reads update when a
        // rating exists and create when none does.
        if (numberData.hasLocalContact()) {
            textId = R.string.edit_local_contact;
            iconId = R.drawable.ic_edit;
            clickListener = new ActionClickListener(1, this, numberData);
        } else {
            if (numberData.hasRating()) {
                textId = R.string.request_number_rating_update;
            } else {
                textId = R.string.request_number_rating_create;
            }

            iconId = R.drawable.ic_thumb_up_down;
            clickListener = new NumberClickListener(this, 0);
        }

        // Both branches above set the text, icon and listener, so this single bind covers either
        // case.
        binding.nameView.bindContent(2, getContext().getString(textId), iconId, clickListener);
    }

    public final void showCategories(NumberData numberData) {
        // Categories are shown only for a remote-only contact with a non-empty category array.
        if (!numberData.hasLocalContact() && numberData.hasRemoteContact() && !CommonUtils.isEmptyArray(numberData.getRemoteContact().getCategories())) {
            showText(CategoryFormatter.format(numberData.getRemoteContact().getCategories()));
        }
    }

    public void reloadData() {
        loadNumberData(numberData);
    }

    public final void updateIcon(NumberData numberData) {
        // Null data leaves the icon as it is.
        if (numberData == null) {
            return;
        }

        // With clickActive set, the contact view shows its checked state instead of the number's
        // icon.
        if (clickActive) {
            binding.contactView.setChecked(true);
        }
        else {
            setContactIcon(numberData);
        }
    }

    public final void updateLocation(NumberData numberData) {
        String location = numberData.getNumberLocation();

        // When there is no location, the line is removed from layout rather than left blank.
        if (StringUtil.isNotEmpty(location)) {
            binding.location.setText(location);
            binding.location.setVisibility(View.VISIBLE);
        } else {
            binding.location.setVisibility(View.GONE);
        }
    }

    public void setContactIcon(NumberData numberData) {
        binding.contactView.bindNumber(numberData, true);
    }

    public void setDisplayName(NumberData numberData) {
        binding.nameView.bindText(filter.resolveDisplayName(numberData));
    }

    public void updateNameLine(NumberData numberData) {
        // Exactly one name-line variant is chosen, in this order: spam hint, invalid-number
        // warning, distinct display name, then the rating action. The icon is updated in every
        // case.
        if (numberData.isSpam()) {
            binding.nameView.bindContent(3, binding.nameView.getResources().getString(R.string.calllog_spam_hint), 0, null);
        } else if (NumberDataHelper.isInvalidNumber(numberData, getContext())) {
            showInvalidNumberWarning();
        } else if (isFiltered(numberData)) {
            setDisplayName(numberData);
        } else {
            showRatingAction(numberData);
        }

        updateIcon(numberData);
    }

    public void updatePhoneLine(NumberData numberData) {
        String displayPhoneNumber = numberData.getPhoneNumber();
        NumberTypeResult numberType = contactHelper.getNumberType(numberData);
        BlockReason blockReason = numberType.blockReason;
        String extra = null;

        // For blocked numbers the shown number is normalized and an extra string is passed for
        // styling. A blocked fragment such as "0301*" gives "0301"; a blocked number abroad gives
        // its country code.
        if (numberType.isBlocked()) {
            if (BlockReason.BLOCKED_NUMBER_FRAGMENT.equals(blockReason)) {
                displayPhoneNumber = PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber());
                String fragment = numberData.getNumberFragmentBlocked().replace("*", "");
                extra = fragment;
            } else if (BlockReason.BLOCKED_ABROAD_NUMBER.equals(blockReason)) {
                displayPhoneNumber = PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber());
                String countryCode = PhoneUtils.toCountryCodeString(displayPhoneNumber);
                extra = countryCode;
            }
        }

        // A spam number with a distinct name gets that name appended after a bullet, for example
        // "0301234 • Name".
        if (numberData.isSpam() && filter.hasDistinctName(numberData)) {
            displayPhoneNumber = new StringBuilder(displayPhoneNumber).append(" \u2022 ").append(filter.resolveDisplayName(numberData)).toString();
        }

        binding.phoneText.setVisibility(View.VISIBLE);
        binding.phoneText.setText(SpannableUtil.styleText(displayPhoneNumber, extra));
        binding.divider.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the card, asks for fresh data for the current number, then restores the icon from the
     * data already held.
     */
    public void refresh() {
        resetViews();

        // reload number data
        reloadData();

        // restore the contact icon or the checked state
        updateIcon(numberData);
    }
}
