/*
 * Starts the consent SDK on whatever thread executes it, and also serves as the SDK's callback for
 * the outcome. On success, manager.applyGoogleConsent runs before the listener hears of it. On
 * failure, the listener is told directly and nothing is applied.
 */
package unnamed;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.evlavo.kontaktkarte.dialer.R;

import java.util.Locale;

/**
 * Starts the consent SDK for ConsentManager.initSdk (on its executor). Once started, the stored consent
 * is applied; then the caller's listener is told, on success or failure.
 */
public final class InitTask implements Runnable, OTCallback {
    public final ConsentManager manager;
    public final OTPublishersHeadlessSDK sdk;
    public final Context context;
    public final ConsentResponseListener listener;

    public InitTask(ConsentManager manager, OTPublishersHeadlessSDK sdk, Context context, ConsentResponseListener listener) {
        this.manager = manager;
        this.sdk = sdk;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The storage location and domain identifier come from string resources, and the language
        // is the default locale's language code. This object receives the result.
        sdk.startSDK(context.getString(R.string.consent_storage_location), context.getString(R.string.consent_domain_identifier),
                Locale.getDefault().getLanguage(), null, this);
    }

    @Override
    public void onSuccess(OTResponse response) {
        // Runs first so that the listener's success handling already finds the consent in place.
        manager.applyGoogleConsent(context);
        listener.onSuccess(response);
    }

    @Override
    public void onFailure(OTResponse response) {
        listener.onFailure(response);
    }
}
