/*
 * Builds a rating bar with an info text by inflating rating_bar_with_info_text into itself on the
 * first onFinishInflate, then binding the info text and rating bar children through c before
 * initViews runs. The constructor fills inputMethodManager from the input method system service
 * between two c_2.c calls, the second receiving what the first returned.
 */
package com.evlavo.kontaktkarte.dialer.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import rating.RatingBarWithInfoText;

public final class RatingBarWithInfoText_ extends RatingBarWithInfoText
    implements a_2, b_2
{

    /**
     * Set by the first onFinishInflate; without it a repeat call would inflate the layout's
     * children into this view a second time.
     */
    private boolean inflated;
    private final c_2 viewInjector = new c_2();

    public RatingBarWithInfoText_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        inflated = false;
        initInputMethodManager();
    }

    private void initInputMethodManager()
    {
        c_2 injectionhelper = c_2.c(viewInjector);
        c_2.b(this);
        inputMethodManager = (InputMethodManager)getContext().getSystemService("input_method");
        c_2.c(injectionhelper);
    }

    @Override
    public void onFinishInflate()
    {
        if(!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.rating_bar_with_info_text, this);
            viewInjector.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void c(a_2 viewfinder)
    {
        infoText = (TextView)viewfinder.i(R.id.rating_bar_info_text);
        ratingBar = (FullStepRatingBar)viewfinder.i(R.id.ratingbar_full_step);
        // initViews is called only after both infoText and ratingBar are assigned.
        initViews();
    }

    @Override
    public View i(int i1)
    {
        return findViewById(i1);
    }
}
