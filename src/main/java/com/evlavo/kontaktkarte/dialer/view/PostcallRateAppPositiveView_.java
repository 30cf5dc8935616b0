/*
 * Sets up the positive-rating view with two buttons. Each of the four constructors runs init_,
 * which takes the preference store and service registry from the Context and registers this view
 * with its own notifier. The first onFinishInflate inflates rate_app_positive_fragment into this
 * view, and the notifier then calls onViewChanged to attach listeners to the remind-me and rate
 * buttons. No child view is stored in a field.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.service.ServiceRegistry;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallRateAppPositiveView_
    extends PostcallRateAppPositiveBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Flipped on the first onFinishInflate, so a later call skips both the inflation and the
     * notification.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallRateAppPositiveView_(Context context) {
        super(context);
        init_();
    }

    public PostcallRateAppPositiveView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallRateAppPositiveView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public PostcallRateAppPositiveView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.rate_app_positive_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is added to whichever notifier is current, so this view's notifier is put
        // in place first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferenceStore = PreferenceStore.from(getContext());
        serviceRegistry = ServiceRegistry.from(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // If the id is absent, the button simply gets no listener.
            View view = hasViews.findViewById(R.id.btn_remind_me);
            if (view != null) {
                view.setOnClickListener(new PositiveRemindMeListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_rate_positive);
            if (view != null) {
                view.setOnClickListener(new PositiveRatePositiveListener(this));
            }
        }
    }
}
