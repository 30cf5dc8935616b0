/*
 * Storage-shortage error filed under the ASSET_FAILED_INSUFFICIENT_SPACE SDK error code; the
 * no-argument form supplies a default message.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class InsufficientStorageException extends ApiException {
   public InsufficientStorageException(String message) {
      super(Sdk$SDKError.b.ASSET_FAILED_INSUFFICIENT_SPACE, message, null);
   }

   public InsufficientStorageException() {
      this((String) null, 1, null);
   }

   public InsufficientStorageException(String message, int mask, ConstructorMarker marker) {
      // Bit 0 of mask picks the default message over the given one.
      this((mask & 1) != 0 ? "No space left on device" : message);
   }
}
