// Stand-in for the headless consent SDK (com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK):
// starts at once without network, shows no banner and no preference centre, and answers consent "not given" (0)
// for every group and SDK id until a test sets it with setConsentStatus.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OTPublishersHeadlessSDK {
    private static final Map<String, Integer> STATUS = new HashMap<>();
    private final List<OTEventListener> listeners = new ArrayList<>();
    private boolean started;

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, Object params, OTCallback callback) {
        started = true;
        callback.onSuccess(new OTResponse("OT_SUCCESS", 200, "started", ""));
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public JSONObject getPreferenceCenterData() {
        return started ? new JSONObject() : null;
    }

    public void showBannerUI(FragmentActivity activity) {
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
    }

    public int getConsentStatusForGroupId(String groupId) {
        Integer status = STATUS.get("group:" + groupId);
        return status == null ? 0 : status;
    }

    public int getConsentStatusForSDKId(String sdkId) {
        Integer status = STATUS.get("sdk:" + sdkId);
        return status == null ? 0 : status;
    }

    public OTGoogleConsentModeData getOTGoogleConsentModeData() {
        OTGCMConsentStatus ads = getConsentStatusForGroupId("4") == 1 ? OTGCMConsentStatus.GRANTED : OTGCMConsentStatus.DENIED;
        return new OTGoogleConsentModeData(new OTGoogleConsentType(OTGCMConsentStatus.DENIED, ads, ads, ads));
    }

    /** For tests only: sets the status (1 given, 0 not given) of "group:ID" or "sdk:ID". */
    public static void setConsentStatus(String key, int status) {
        STATUS.put(key, status);
    }
}
