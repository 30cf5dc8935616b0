// Stand-in for the headless consent SDK's start callback (com.lansano.otpublishers.headless.Public.OTCallback).
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
