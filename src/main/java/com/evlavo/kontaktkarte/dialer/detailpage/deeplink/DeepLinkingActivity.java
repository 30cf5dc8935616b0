/*
 * Detail page opened from an intent: a VIEW intent's URI supplies the number through its last path
 * segment, stored in state before onStart chooses between the consent banner and loading contact
 * data. While an explanation screen is shown, requestContactData does nothing, and closing a
 * screen repeats the onStart check. Calling needs accepted terms and permissions and rating needs
 * a finished tour; otherwise calls and bus events hand the number to MainActivity.
 */
package com.evlavo.kontaktkarte.dialer.detailpage.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityEvent;
import unnamed.AnalyticsScreen;
import unnamed.ConsentBannerFragment;
import unnamed.ExplanationScreenCallback;
import unnamed.ExplanationScreenManager;
import unnamed.PermissionChecker;
import unnamed.WorkTypeConverters;

/**
 * Detail page opened through a deep link.
 */
public class DeepLinkingActivity extends Hilt_DeepLinkingActivity implements ExplanationScreenCallback {

    public PermissionChecker permissionChecker;

    public ExplanationScreenManager consentGate;

    public DeepLinkingActivity() {
        // Listeners run later, once a context exists, so this reset cannot undo an injection
        // already made.
        injected2 = false;
        addOnContextAvailableListener(new DeepLinkContextListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Feeds the launching intent through the same path as later intents, so state.value is set
        // before onStart runs.
        onNewIntent(getIntent());
    }

    @Override
    public final NumberData loadNumberData(Intent intent) {
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            return ((NumberDataProvider) dataLoader.numberDataProvider).createNumberData(data.getLastPathSegment());
        } else {
            // Without a VIEW action and data URI, the number already in state is kept, and only an
            // empty state falls back to the base class.
            NumberData ret = (NumberData) state.value;
            return ret != null ? ret : super.loadNumberData(intent);
        }
    }

    @Override
    public final void requestContactData() {
        // A non-null tag means an explanation screen is showing; loading waits until
        // onExplanationScreenClosed calls this again.
        if (consentGate.currentScreenTag != null){
            // a screen is already shown
            return;
        }
        super.requestContactData();
        // Item 9 is added only once the tour is finished and removed otherwise.
        if (settings.getBooleanPref("tourFinished")) {
            listAdapter.addItem(9, null);
        } else {
            listAdapter.removeItem(9);
        }
    }

    @Override
    public final AnalyticsScreen getOpenSource() {
        return AnalyticsScreen.DEEP_LINKING;
    }

    @Override
    public final AnalyticsScreen getDefaultOpenSource() {
        return AnalyticsScreen.DEEP_LINKING;
    }

    @Override
    public final void callNumber(String numberOfCalling) {
        // Otherwise MainActivity is opened with the DETAIL_PAGE action and the number from state,
        // which must be non-null here.
        if (WorkTypeConverters.hasAcceptedTerms(settings)
                && !permissionChecker.isAnyMandatoryPermissionMissing(this)) {
            super.callNumber(numberOfCalling);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction("com.evlavo.kontaktkarte.dialer.DETAIL_PAGE");
            intent.putExtra(Intent.EXTRA_PHONE_NUMBER, ((NumberData) state.value).getPhoneNumber());
            startActivity(intent);
        }
    }

    @Override
    public final void rateNumber(Integer newSpamValue) {
        // Before the tour is finished the rating is dropped without any feedback.
        if (settings.getBooleanPref("tourFinished")) {
            super.rateNumber(newSpamValue);
        }
    }

    @Subscribe
    public void onEvent(ActivityEvent event) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("com.evlavo.kontaktkarte.dialer.DETAIL_PAGE");
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, ((NumberData) state.value).getPhoneNumber());
        startActivity(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        NumberData numberData = loadNumberData(intent);
        state.value = numberData;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // marks the detail page as opened through a deep link
        settings.putBooleanPrefFromResource(R.string.pref_default_deep_linking, true);

        consentGate.removeCurrentScreen(this);
        if (consentGate.tourState.shouldShowConsentBanner()){
            consentGate.showScreen(this, new ConsentBannerFragment(), this);
        } else {
            requestContactData();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();

        settings.putBooleanPrefFromResource(R.string.pref_default_deep_linking, false);
    }

    @Override
    public final void onExplanationScreensFinished() {
        //nothing to do here
    }

    @Override
    public final void lockDrawer() {
        // this page has no drawer
    }

    @Override
    public final void onExplanationScreenClosed(String result) {
        consentGate.removeCurrentScreen(this);
        if (consentGate.tourState.shouldShowConsentBanner()){
            consentGate.showScreen(this, new ConsentBannerFragment(), this);
        } else {
            requestContactData();
        }
    }
}
