/*
 * Text view used as a tooltip: every constructor runs an injection hook outside the layout editor,
 * then styles the text and tints the existing background with an accent color. fadeIn and fadeOut
 * animate the alpha property, and fadeIn only acts on a view that is not yet visible.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.AnimationEndListener;
import unnamed.ViewComponentImpl;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public class CustomToolTip extends androidx.appcompat.widget.AppCompatTextView implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public CustomToolTip(final Context context) {
        super(context, null);

        if (!this.isInEditMode()) {
            this.inject();
        }
        // Styling runs even in edit mode, so the preview shows the final look.
        this.applyStyle();
    }

    public CustomToolTip(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!this.isInEditMode()) {
            this.inject();
        }
        this.applyStyle();
    }

    public CustomToolTip(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.applyStyle();
    }

    public final void fadeIn() {
        // Returns at once when already visible, so repeated calls neither restart the fade nor
        // flash the view back to zero.
        if (this.getVisibility() == VISIBLE) {
            return;
        }
        this.setVisibility(VISIBLE);
        // Alpha starts at 0 before the view shows; with the 500 ms delay and 500 ms duration it is
        // fully opaque one second after the call.
        this.setAlpha(0.0f);
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 1.0f);
        anim.setStartDelay(500);
        anim.setDuration(500);
        anim.start();
    }

    public final void fadeOut() {
        // Starts from the current alpha and reaches 0 after 500 ms; the end of the animation is
        // handed to the listener.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 0.0f);
        anim.setDuration(500);
        anim.addListener(new AnimationEndListener(this, 3));
        anim.start();
    }

    public final void applyStyle() {
        this.setTextAppearance(R.style.TextAppearance_Body_OnAccent);
        // The view must already have a background, from attributes or its style; MODULATE
        // multiplies that drawable's colors by the accent variant.
        Drawable background = this.getBackground();
        background.setColorFilter(
                new BlendModeColorFilter(
                        this.getContext().getColor(R.color.colorAccentVariant),
                        BlendMode.MODULATE
                )
        );
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // nothing to inject; only the component type is checked
            ((ViewComponentImpl) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
