package unnamed;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

/**
 * Told when the consent SDK started by ConsentManager.initSdk answers.
 */
public interface ConsentResponseListener {
    void onSuccess(OTResponse otResponse);
}
