/*
 * Extends PostcallRateAppPositiveView to supply the rate-app helper and to wire two buttons:
 * rate-positive and remind-me. The helper is fetched in the constructor, which also registers this
 * view with its own notifier. The first onFinishInflate inflates rate_app_positive_fragment and
 * fires the notifier. The listener then attaches click handlers that call the parent's
 * onRatePositive and onRemindMe. There is no negative button here, unlike the ask view.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import rating.RateAppHelper;

public final class PostcallRateAppPositiveView_ extends PostcallRateAppPositiveView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PostcallRateAppPositiveView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        // The swap-and-restore around this registration ties the listener to this view's notifier
        // only.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rateAppHelper = RateAppHelper.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View oldBtnRatePositive = finder.internalFindViewById(R.id.btn_rate_positive);
        View oldBtnRemindMe = finder.internalFindViewById(R.id.btn_remind_me);
        // If the layout lacks this id, the positive action simply stays unwired and no error is
        // raised.
        if (oldBtnRatePositive != null) {
            oldBtnRatePositive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRateAppPositiveView_.this.onRatePositive();
                }
            });
        }
        // Clicks on this button go to the parent's onRemindMe, the same handler name used by the
        // ask view.
        if (oldBtnRemindMe != null) {
            oldBtnRemindMe.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRateAppPositiveView_.this.onRemindMe();
                }
            });
        }
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard ensures the layout is inflated and the listeners are attached once, even if
        // onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.rate_app_positive_fragment, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
