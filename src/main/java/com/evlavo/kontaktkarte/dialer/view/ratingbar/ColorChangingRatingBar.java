/*
 * Rating bar whose star layer at index 1 is tinted with the current rating's color from
 * RatingValues, while the layer at index 0 keeps the colorRate0 tint set at construction. Each
 * constructor applies that base tint, and each setRating call recolors the bar before passing the
 * value to the framework.
 */
package com.evlavo.kontaktkarte.dialer.view.ratingbar;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.RatingValues;

public class ColorChangingRatingBar extends AppCompatRatingBar {

    public ColorChangingRatingBar(Context context) {
        super(context, null, R.attr.ratingBarStyle);
        applyDefaultTint();
    }

    public final void applyDefaultTint() {
        LayerDrawable starsIndicator = (LayerDrawable) getProgressDrawable();
        Drawable drawable = starsIndicator.getDrawable(0);
        drawable.setColorFilter(new BlendModeColorFilter(getContext().getColor(R.color.colorRate0), BlendMode.SRC_ATOP));
    }

    @Override
    public void setRating(float rating) {
        // mutate gives this bar its own drawable state, so the tint does not spread to other bars
        // that share the same drawable.
        LayerDrawable starsIndicator = (LayerDrawable) getProgressDrawable().mutate();
        Drawable drawable = starsIndicator.getDrawable(1);
        // The color index is at least 1 and drops any fraction: a rating of 0 gives 1, and 3.7
        // gives 3.
        int index = (int) Math.max(1.0F, rating);
        RatingValues.RatingInfo ratingInfo = RatingValues.getRatingInfo(index);
        int color = getContext().getColor(ratingInfo.getColorId());
        drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        super.setRating(rating);
    }

    public ColorChangingRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultTint();
    }

    public ColorChangingRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        applyDefaultTint();
    }

}
