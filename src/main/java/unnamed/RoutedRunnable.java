/*
 * Maps a mode number to one of three static actions on a target, so the pair can be passed
 * anywhere a Runnable is expected.
 */
package unnamed;

/** Runs one of the target's actions, chosen by mode. */
public final class RoutedRunnable implements Runnable {
   public final int mode;
   public final com.inmobi.media.na target;

   public RoutedRunnable(com.inmobi.media.na target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      // Mode 0 calls a and mode 1 calls b, while any other value, negative ones included, calls c.
      switch(this.mode) {
      case 0:
         com.inmobi.media.na.a(this.target);
         return;
      case 1:
         com.inmobi.media.na.b(this.target);
         return;
      default:
         com.inmobi.media.na.c(this.target);
      }
   }
}
