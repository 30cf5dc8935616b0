/*
 * Exception for an invalid ad state that carries an SDK error code and a message; when the second
 * constructor's mask has bit value 2 set, the default "Ad state is invalid" message replaces the
 * one passed in.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class AdStateException extends ApiException {
    public AdStateException(Sdk$SDKError.b errorCode, String message) {
        super(errorCode, message, null);
    }

    public AdStateException(Sdk$SDKError.b errorCode, String message, int mask, ConstructorMarker marker) {
        this(errorCode, (mask & 2) != 0 ? "Ad state is invalid" : message);
    }
}
