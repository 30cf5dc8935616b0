/*
 * Static wrappers around platform window-insets APIs: they build animation bounds and animations,
 * set insets on a builder and change system bar appearance.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper
{
    public static WindowInsetsAnimation.Bounds createBounds(final Insets lowerBound, final Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
    
    /**
     * typeMask selects the inset types the animation covers, and the duration is in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(final int typeMask, final Interpolator interpolator, final long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
    
    public static void noOp() {
    }
    
    public static void setInsets(final WindowInsets.Builder builder, final int typeMask, final Insets insets) {
        builder.setInsets(typeMask, insets);
    }
    
    public static void resetSystemBarsAppearance(final WindowInsetsController windowInsetsController) {
        // Passes 0 as both appearance and mask; the platform call changes only the appearance bits
        // that are set in the mask.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
