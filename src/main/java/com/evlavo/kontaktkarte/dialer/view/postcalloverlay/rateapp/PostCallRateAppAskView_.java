/*
 * Connects a rate-the-app prompt to its handlers. On the first onFinishInflate the view inflates
 * its layout only if it has no children, then calls inject on its own helper. findViews then
 * attaches click listeners to the positive, negative and remind-me buttons. Each listener forwards
 * to onRatePositive, onRateNegative or onRemindMe on this view. No fields are assigned here; the
 * buttons exist only as local variables.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

public final class PostCallRateAppAskView_
extends PostCallRateAppAskView
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PostCallRateAppAskView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The helper current before is kept and restored, so this view's registration goes to
        // viewInjector alone.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        InjectionHelper.register(this);
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        // Looked up as plain Views because only a click listener is set on each, so any view type
        // works at these ids.
        View positiveRatingView = viewFinder.findView(R.id.btn_rate_positive);
        View negativeRatingView = viewFinder.findView(R.id.btn_rate_negative);
        View remindButton = viewFinder.findView(R.id.btn_remind_me);
        // findViewById returns null for a missing id. That button then gets no listener, and the
        // other two are still wired independently.
        if (positiveRatingView!= null) {
            positiveRatingView.setOnClickListener((new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRatePositive();
                }
            }));
        }
        if (negativeRatingView!= null) {
            negativeRatingView.setOnClickListener((new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRateNegative();
                }
            }));
        }
        if (remindButton!= null) {
            remindButton.setOnClickListener((new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRemindMe();
                }
            }));
        }
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Existing children from the enclosing XML are kept; the prompt layout is inflated
            // only into an empty view.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.rate_app_ask_fragment, this);
            }
            // Injection runs whether or not the layout was inflated here, so the button ids must
            // be present in either case.
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
