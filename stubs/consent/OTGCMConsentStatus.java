// Stand-in for the headless consent SDK's Google consent-mode status (com.lansano.otpublishers.headless.gcm.consent).
package com.lansano.otpublishers.headless.gcm.consent;

public enum OTGCMConsentStatus {
    GRANTED, DENIED, UNKNOWN
}
