/*
 * Dispatches invoke() on a fixed kind. Kind 1 runs the delegate and returns the unit singleton;
 * kind 0 and all other values pass the delegate to a static helper and return its result.
 */
package unnamed;

import okhttp3.Handshake;

public final class SwitchingInvoker implements LazyInitializer {
   public final LazyInitializer delegate;
   public final int kind;

   public SwitchingInvoker(int kind, LazyInitializer delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke() {
      int currentKind = kind;
      LazyInitializer initializer = delegate;
      switch (currentKind) {
         case 0:
            return Handshake.a(initializer);
         case 1:
            // The delegate's own return value is discarded.
            initializer.invoke();
            return UnitResult.INSTANCE;
         default:
            return com.inmobi.media.d.b(initializer);
      }
   }
}
