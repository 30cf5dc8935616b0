package unnamed;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

/**
 * Told when the consent SDK started by ConsentManager.initSdk answers (the SDK's start callback).
 */
public interface ConsentResponseListener extends OTCallback {
    void onSuccess(OTResponse otResponse);
}
