// Stand-in for the headless consent SDK's Google consent-mode data (com.lansano.otpublishers.headless.gcm.consent).
package com.lansano.otpublishers.headless.gcm.consent;

public final class OTGoogleConsentModeData {
    private final OTGoogleConsentType consentType;

    public OTGoogleConsentModeData(OTGoogleConsentType consentType) {
        this.consentType = consentType;
    }

    public OTGoogleConsentType getConsentType() {
        return consentType;
    }
}
