// Stand-in for the headless consent SDK's Google consent-mode types (com.lansano.otpublishers.headless.gcm.consent).
package com.lansano.otpublishers.headless.gcm.consent;

public final class OTGoogleConsentType {
    private final OTGCMConsentStatus analyticsStorage;
    private final OTGCMConsentStatus adStorage;
    private final OTGCMConsentStatus adUserData;
    private final OTGCMConsentStatus adPersonalization;

    public OTGoogleConsentType(OTGCMConsentStatus analyticsStorage, OTGCMConsentStatus adStorage,
            OTGCMConsentStatus adUserData, OTGCMConsentStatus adPersonalization) {
        this.analyticsStorage = analyticsStorage;
        this.adStorage = adStorage;
        this.adUserData = adUserData;
        this.adPersonalization = adPersonalization;
    }

    public OTGCMConsentStatus getAnalyticsStorage() {
        return analyticsStorage;
    }

    public OTGCMConsentStatus getAdStorage() {
        return adStorage;
    }

    public OTGCMConsentStatus getAdUserData() {
        return adUserData;
    }

    public OTGCMConsentStatus getAdPersonalization() {
        return adPersonalization;
    }
}
