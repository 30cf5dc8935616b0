package unnamed;

import com.lansano.otpublishers.headless.Public.OTEventListener;

/**
 * The consent SDK's UI events for ConsentManager: once the SDK has shown its banner, the consent
 * banner counts as shown.
 */
public final class SdkEventListener extends OTEventListener {
    public final ConsentManager manager;

    public SdkEventListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShowBanner() {
        manager.consentShown = true;
    }
}
