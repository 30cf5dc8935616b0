/*
 * Sets up the rate-app question view, whose three buttons pass their clicks to listeners built
 * around this view. Each of the four constructors, including the one with a default style
 * resource, runs init_ to get the preference store and register for change notices. The first
 * onFinishInflate inflates rate_app_ask_fragment into this view and fires onViewChanged, which
 * binds the buttons. No child view is kept in a field.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallRateAppAskView_
    extends PostcallRateAppAskBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallRateAppAskView_(Context context) {
        super(context);
        init_();
    }

    public PostcallRateAppAskView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallRateAppAskView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public PostcallRateAppAskView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.rate_app_ask_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration reaches only the notifier that is current, hence the swap before it and the
        // restore after the preference store is set.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferenceStore = PreferenceStore.from(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // Each button is found, used once to attach its listener and then dropped. An absent
            // id leaves that button without a listener instead of failing.
            View view = hasViews.findViewById(R.id.btn_remind_me);
            if (view != null) {
                view.setOnClickListener(new AskRemindMeListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_rate_positive);
            if (view != null) {
                view.setOnClickListener(new AskRatePositiveListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_rate_negative);
            if (view != null) {
                view.setOnClickListener(new AskRateNegativeListener(this));
            }
        }
    }
}
