package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

/**
 * Reported under the WEBVIEW_ERROR code. Every message starts with the fixed "No WebView" prefix.
 */
public final class WebViewException extends ApiException {

    /**
     * @param message descriptive message giving a reason.
     */
    public WebViewException(String message) {
        super(Sdk$SDKError.b.WEBVIEW_ERROR, StringUtils3.concat("No WebView when playing ads. ", message), null);
    }

    // bit 0 of defaultsMask selects the default (null) message
    public WebViewException(String message, int defaultsMask, ConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : message);
    }

    /**
     * Same as passing a null message.
     */
    public WebViewException() {
        this(null, 1, null);
    }
}
