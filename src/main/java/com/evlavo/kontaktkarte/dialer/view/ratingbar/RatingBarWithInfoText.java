/*
 * Compound view that pairs a full-step rating bar with a label showing the chosen rating's label
 * text on its color. On construction it inflates its layout, checks both children, keeps them in a
 * binding and hooks the bar's change events to a RatingBarListener bound to this view. setRating
 * pushes a value to the bar and updates the label, and a separate callback can be stored for
 * rating changes.
 */
package com.evlavo.kontaktkarte.dialer.view.ratingbar;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.RatingValues;

import unnamed.RatingBarBase;
import unnamed.RatingBarListener;
import unnamed.RatingChangeCallback;
import unnamed.RatingBarWithInfoTextBinding;

public class RatingBarWithInfoText extends RatingBarBase {

    public RatingBarWithInfoTextBinding binding;

    public RatingChangeCallback ratingChangeListener;

    public InputMethodManager inputMethodManager;

    public RatingBarWithInfoText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The initialized flag from the base class limits the input method lookup to its first
        // run, and the lookup is skipped in the layout editor.
        if (!isInEditMode() && !initialized) {
            initialized = true;
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        initViews();
    }

    public RatingBarWithInfoText(Context context) {
        super(context);

        if (!isInEditMode() && !initialized) {
            initialized = true;
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rating_bar_with_info_text, this, false);
        addView(view);
        // missingId tracks the view being looked up, so the exception names whichever child was
        // absent.
        int missingId = R.id.rating_bar_info_text;
        TextView infoText = (TextView) ViewBindings.findChildViewById(view, R.id.rating_bar_info_text);
        if (infoText != null) {
            missingId = R.id.ratingbar_full_step;
            FullStepRatingBar ratingBar = (FullStepRatingBar) ViewBindings.findChildViewById(view, R.id.ratingbar_full_step);
            if (ratingBar != null) {
                binding = new RatingBarWithInfoTextBinding(infoText, ratingBar);
                ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this, 1));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void showRatingLabel(int rating) {
        // Zero or negative ratings hide the label with INVISIBLE, which keeps its space in the
        // layout. A rating of 4 shows the label text and background color from RatingValues entry
        // 4.
        if (rating > 0) {
            RatingValues.RatingInfo ratingInfo = RatingValues.getRatingInfo(rating);
            ((TextView) binding.infoText).setVisibility(VISIBLE);
            ((TextView) binding.infoText).setText(ratingInfo.getLabelTagId());
            ((TextView) binding.infoText).setBackgroundColor(getContext().getColor(ratingInfo.getColorId()));
        } else {
            ((TextView) binding.infoText).setVisibility(INVISIBLE);
        }
    }

    public void setOnRatingChangeListener(RatingChangeCallback ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    /**
     * Sets the bar first and then the label; setRating(0) colors the bar from index 1 but hides
     * the label.
     */
    public void setRating(int rating) {
        ((FullStepRatingBar) binding.ratingBar).setRating(rating);
        showRatingLabel(rating);
    }

}
