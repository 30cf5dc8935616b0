// Stand-in for the headless consent SDK's UI event listener (com.lansano.otpublishers.headless.Public.OTEventListener);
// the stand-in shows no UI, so it never calls these.
package com.lansano.otpublishers.headless.Public;

public abstract class OTEventListener {
    public void onShowBanner() {
    }

    public void onHideBanner() {
    }

    public void onShowPreferenceCenter() {
    }

    public void onHidePreferenceCenter() {
    }

    public void allSDKViewsDismissed(String interactionType) {
    }
}
