/*
 * Shows a phone number like its parent NumberInfoView, except for numbers that match "+", then
 * digits, then "*". Those numbers get no lookup and are displayed with an area label. Dependencies
 * are filled once from the app component.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import java.util.regex.Pattern;

public final class SpecialNumberView extends NumberInfoView {

    public boolean injected;

    public SpecialNumberView(Context context) {
        super(context);
    }

    @Override
    public final void lookUpNumber() {
        String phoneNumber = numberData.getPhoneNumber();
        PhoneNumberMode mode = PhoneUtils.defaultMode;
        // Numbers of the form "+<digits>*" are skipped here
        if (!Pattern.compile("\\+\\d+\\*").matcher(phoneNumber).matches()) {
            super.lookUpNumber();
        }
    }

    @Override
    public final void updateDisplay() {
        String phoneNumber = numberData.getPhoneNumber();
        PhoneNumberMode mode = PhoneUtils.defaultMode;
        // Numbers of the form "+<digits>*" are labelled as an area
        if (Pattern.compile("\\+\\d+\\*").matcher(phoneNumber).matches()) {
            // The display is cleared before the label is set, so no leftover fields from a
            // previous number stay visible next to the area label.
            resetDisplay();
            binding.numberLabel.setText(R.string.phone_number_area);
            showNumber(numberData);
            return;
        }
        super.updateDisplay();
    }

    @Override
    public final void injectMembers() {
        // The flag makes repeated calls a no-op, so the fields are assigned only once per view
        // instance.
        if (!this.injected) {
            this.injected = true;
            // The app component is reached through the view component behind generatedComponent().
            AppComponentImpl appComponent = ((ViewComponentImpl) ((SpecialNumberViewInjector) generatedComponent())).appComponent;
            this.eventBus = (EventBus) appComponent.eventBusProvider.get();
            this.numberLookup = appComponent.createNumberLookup();
            this.analyticsHolder = (AnalyticsHolder) appComponent.analyticsHolderProvider.get();
            this.numberDataProvider = (NumberDataProvider) appComponent.numberDataProviderProvider.get();
            this.numberDisplayHelper = (NumberDisplayHelper) appComponent.numberDisplayHelperProvider.get();
        }
    }
}
