/*
 * A FrameLayout that moves its children by amounts scaled from two progress values in [0,1] and
 * from each child's parallaxFactor. Setting either value recomputes every child's translation at
 * once. Children must carry ParallaxLayoutParams, and the layout-params overrides make sure they
 * do.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlavo.kontaktkarte.dialer.DialerStyleables;

public class ParallaxLayout extends FrameLayout {

    private float diffX;
    private float diffY;
    private float parallaxWidth;
    private float parallaxHeight;

    public ParallaxLayout(Context context) {
        super(context);
    }

    public ParallaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, DialerStyleables.ParallaxLayout);

        // Indexes 0 and 1 follow the order of the DialerStyleables.ParallaxLayout array, and the
        // fallbacks are used as pixel values exactly as given. The one-argument constructor skips
        // this step, so both sizes stay at 0.
        parallaxWidth = a.getDimension(0, 470);
        parallaxHeight = a.getDimension(1, 200);

        a.recycle();
    }

    public void setDiffX(float diffX) {
        // Clamped to [0,1], so 1.5 becomes 1 and -0.2 becomes 0.
        this.diffX = Math.max(0f, Math.min(1f, diffX));
        updateChildren();
    }

    public void setDiffY(float diffY) {
        this.diffY = Math.max(0f, Math.min(1f, diffY));
        updateChildren();
    }

    public float getParallaxWidth() {
        return parallaxWidth;
    }

    public float getParallaxHeight() {
        return parallaxHeight;
    }

    protected void updateChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++){
            View v = getChildAt(i);
            ParallaxLayoutParams lp = (ParallaxLayoutParams) v.getLayoutParams();
            // Example: width 1080, parallaxWidth 470, diffX 0.5 and factor 0.5 give offX 305 and
            // translationX -152.5. Math.abs keeps offX positive when the layout is narrower than
            // parallaxWidth.
            float offX = Math.abs(getMeasuredWidth() - parallaxWidth) * diffX;
            float translationX = -offX * lp.parallaxFactor;
            v.setTranslationX(translationX);
            float offY = Math.abs(getHeight() - parallaxHeight) * diffY;
            // Y uses the complementary factor, so a factor of 1 moves a child only in X and a
            // factor of 0 moves it only in Y.
            float translationY = offY * (1f - lp.parallaxFactor);
            v.setTranslationY(translationY);
        }
    }

    @Override
    public ParallaxLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ParallaxLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ParallaxLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ParallaxLayoutParams(p);
    }

}
