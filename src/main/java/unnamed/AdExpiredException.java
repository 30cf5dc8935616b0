/*
 * Builds the error raised when an ad has expired by the time playback is requested, tagged
 * AD_EXPIRED_ON_PLAY, with the given detail appended to a fixed message.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class AdExpiredException extends ApiException {
    public AdExpiredException(String str) {
        super(Sdk$SDKError.b.AD_EXPIRED_ON_PLAY, StringFormatter.concat("Ad expired upon playback request: ", str), null);
    }

    public /* synthetic */ AdExpiredException(String str, int mask, ConstructorMarker marker) {
        // When bit 0 of mask is set, str is dropped and null is passed on; the no-argument
        // constructor uses mask 1 for this.
        this((mask & 1) != 0 ? null : str);
    }

    public AdExpiredException() {
        this(null, 1, null);
    }
}
