package unnamed;

import android.view.View;

/** Forwards a click to one of the target's handlers, chosen by mode. */
public final class RoutedClickListener implements View.OnClickListener {
   public final int mode;
   public final com.inmobi.media.ce target;

   /**
    * Mode 0 routes to a; any other value routes to b.
    */
   public RoutedClickListener(com.inmobi.media.ce target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         com.inmobi.media.ce.a(this.target, view);
         return;
      default:
         com.inmobi.media.ce.b(this.target, view);
      }
   }
}
