/*
 * Extends LinearSmoothScroller with two overridden int methods that always return 0 and a
 * scroll-vector lookup that always returns null, so no direction is computed for any target
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

  public CarouselSmoothScroller(Context context) {
    super(context);
  }

  @Override public final int b(View view, int snapPreference) {
    return 0;
  }

  @Override public final int c(View view, int snapPreference) {
    return 0;
  }

  @Override public final PointF computeScrollVectorForPosition(int targetPosition) {
    return null;
  }
}
