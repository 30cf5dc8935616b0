/*
 * Shows the consent banner on the shared explanation screen and records the user's answer. The
 * preference store is taken from the component in onAttach, before any content or button method
 * uses it. Confirming stores tracking as on and then completes the page. completePage marks the
 * banner as shown, so the request is not made again.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Explanation screen: the privacy-consent banner. Accepting turns tracking on, declining keeps it
 * off; either way the banner is not asked again.
 */
public class ConsentBannerFragment extends BaseFragment {
    public BlockFilterPreferences preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = component.blockFilterPreferencesProvider.get();
    }

    @Override
    public String getName() {
        return "ConsentBannerFragment";
    }

    /**
     * Fills the shared explanation layout: the image is hidden, and both buttons get
     * consent-specific labels.
     */
    @Override
    public void setUpContent() {
        explanationBinding.title.setText(R.string.consent_banner_title);
        explanationBinding.message.setText(R.string.consent_banner_message);
        ((android.widget.ImageView) explanationBinding.image).setVisibility(android.view.View.GONE);
        ((android.widget.Button) explanationBinding.positiveButton).setText(R.string.consent_banner_accept);
        setNegativeButtonText(R.string.consent_banner_decline);
    }

    @Override
    public void onConfirm() {
        // The tracking choice is written before completePage, so it is saved before the page
        // reports itself done.
        preferences.putBooleanPrefFromResource(R.string.pref_tracking, true);
        completePage();
    }

    /**
     * Updates the tour state and clears the requestConsent preference first, then reports this
     * page by its name. The flags are therefore set before whatever reacts to completion runs.
     */
    @Override
    public void completePage() {
        explanationScreenManager.tourState.consentShown = true;
        preferences.putBooleanPref("requestConsent", false);
        onPageCompleted(getName());
    }
}
