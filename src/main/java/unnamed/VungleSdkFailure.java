/*
 * Builds an ApiException from the nested error value b and a description, giving no cause.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class VungleSdkFailure extends ApiException {

    public VungleSdkFailure(Sdk$SDKError.b error, String description) {
        super(error, description, (Throwable) null);
    }
}
