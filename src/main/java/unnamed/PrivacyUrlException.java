/*
 * Error raised when a privacy URL cannot be opened, carrying the SDK's PRIVACY_URL_ERROR code and
 * a message that ends with the URL.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class PrivacyUrlException extends ApiException {
    public PrivacyUrlException(String url) {
        super(Sdk$SDKError.b.PRIVACY_URL_ERROR, "Failed to open privacy url: ".concat(url), null);
    }
}
