/*
 * Extends SelectButton so that, once inflation from XML or code finishes, the select_button layout
 * is inflated into the view and its rate_text child is assigned to the inherited rateText field.
 * The constructors register the view on its own notifier, and onFinishInflate fires it at most
 * once.
 */
package com.evlavo.kontaktkarte.dialer.view.numberratingslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

public final class SelectButton_ extends SelectButton
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
        new org.androidannotations.api.view.OnViewChangedNotifier();

    public SelectButton_(Context context) {
        super(context);
        init_();
    }

    public SelectButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SelectButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the inflated children directly to this view, so
            // rate_text is found by findViewById below.
            inflate(getContext(), R.layout.select_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so if the found view is not the type the caller expects, the
        // ClassCastException surfaces at the caller's cast. An id that is not present gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        rateText = ((TextView) hasViews.internalFindViewById(R.id.rate_text));
    }

}
