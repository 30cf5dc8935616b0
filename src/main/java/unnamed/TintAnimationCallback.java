/*
 * Keeps an animated drawable's tint in step with a holder's tint state. At animation start it
 * applies one color, the one the tint list gives for the stored drawable state or else its default
 * color. At the end it sets the whole tint list again, so later state changes recolor the
 * drawable. Nothing changes when the holder has no tint list.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final AnimatedTintHolder holder;

    public TintAnimationCallback(AnimatedTintHolder tintHolder) {
        this.holder = tintHolder;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        TintState tintState = this.holder.tintState;
        ColorStateList colorStateList = tintState.tintList;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        TintState tintState = this.holder.tintState;
        ColorStateList colorStateList = tintState.tintList;
        if (colorStateList != null) {
            drawable.setTint(colorStateList.getColorForState(tintState.drawableState, colorStateList.getDefaultColor()));
        }
    }
}
