/*
 * Supplies a view's outline from a shape chosen by kind: kind 0 treats the shape as a rounded
 * rectangle, and any other kind as a path.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
   public final int kind;
   public final OutlineShape shape;

   public ShapeOutlineProvider(OutlineShape shape, int kind) {
      this.kind = kind;
      this.shape = shape;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      switch (kind) {
         case 0:
            RoundRectShape roundRect = (RoundRectShape)shape;
            boolean hasBounds;
            // The outline is set only when a shape model exists and the bounds are non-empty;
            // otherwise it is left untouched. Bounds are truncated to ints, so a left edge of 10.7
            // becomes 10.
            if (roundRect.shapeModel != null && !roundRect.bounds.isEmpty()) {
               hasBounds = true;
            } else {
               hasBounds = false;
            }

            if (hasBounds) {
               RectF bounds = roundRect.bounds;
               outline.setRoundRect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom, roundRect.cornerRadius);
               return;
            }

            return;
         default:
            Path path = ((PathShape)shape).path;
            // An empty path leaves the outline unchanged.
            if (!path.isEmpty()) {
               outline.setPath(path);
               return;
            }

         }

      }

}
