/*
 * Color-changing rating bar that routes each rating-change listener through a StepChangeListener.
 * The wrapper holds this bar and the caller's listener, so the wrapper, not the listener passed
 * in, is what gets registered on the bar.
 */
package com.evlavo.kontaktkarte.dialer.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import unnamed.StepChangeListener;

public class FullStepRatingBar extends ColorChangingRatingBar {

    public static final int DEFAULT_STEP = 0;

    public FullStepRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullStepRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullStepRatingBar(Context context) {
        super(context);
    }

    @Override
    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener(new StepChangeListener(this, listener));
    }
}
