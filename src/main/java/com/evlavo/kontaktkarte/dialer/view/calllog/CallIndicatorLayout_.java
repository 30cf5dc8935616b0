/*
 * Extends CallIndicatorLayout so that, once the framework finishes inflating it, it inflates the
 * call_indicator layout into itself and assigns the inherited callText and callIndicator fields
 * from those children. Each constructor registers the view with its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout and fires that notifier, which calls onViewChanged to
 * bind the fields.
 */
package com.evlavo.kontaktkarte.dialer.view.calllog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

public final class CallIndicatorLayout_ extends CallIndicatorLayout
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
        new org.androidannotations.api.view.OnViewChangedNotifier();

    public CallIndicatorLayout_(Context context) {
        super(context);
        init_();
    }

    public CallIndicatorLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CallIndicatorLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from adding the layout's children again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.call_indicator, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration call is static and attaches to whichever notifier is current. This
        // view's notifier is therefore swapped in first and the previous one restored afterwards,
        // which leaves any enclosing object's notifier unchanged.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        callText = ((TextView) hasViews.internalFindViewById(R.id.call_text));
        callIndicator = ((LinearLayout) hasViews.internalFindViewById(R.id.call_indicator));
    }

}
