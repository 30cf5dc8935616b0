/*
 * Extends PostcallRateAppAskView to supply the rate-app helper and to wire three buttons. The
 * constructor fetches the helper singleton and registers this view with its own notifier. The
 * first onFinishInflate inflates rate_app_ask_fragment and fires the notifier. The listener then
 * finds the positive, negative and remind-me buttons and routes their clicks to the parent's
 * onRatePositive, onRateNegative and onRemindMe. The button views are not kept in fields and are
 * only used to attach the listeners.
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

public final class PostcallRateAppAskView_ extends PostcallRateAppAskView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PostcallRateAppAskView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The helper is available from construction on, before any button can be clicked.
        rateAppHelper = RateAppHelper.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View oldBtnRatePositive = finder.internalFindViewById(R.id.btn_rate_positive);
        View oldBtnRateNegative = finder.internalFindViewById(R.id.btn_rate_negative);
        View oldBtnRemindMe = finder.internalFindViewById(R.id.btn_remind_me);
        // Each lookup is checked on its own, so a layout missing one of the buttons leaves only
        // that action unwired.
        if (oldBtnRatePositive != null) {
            oldBtnRatePositive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRateAppAskView_.this.onRatePositive();
                }
            });
        }
        if (oldBtnRateNegative != null) {
            oldBtnRateNegative.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRateAppAskView_.this.onRateNegative();
                }
            });
        }
        // After this, clicking remind-me goes to the parent's onRemindMe; that is the only path to
        // it from this view.
        if (oldBtnRemindMe != null) {
            oldBtnRemindMe.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRateAppAskView_.this.onRemindMe();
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
        if (!this.inflated) {
            this.inflated = true;
            // Inflated into this view so the id lookups in onViewChanged find the buttons among
            // its children.
            View.inflate(getContext(), R.layout.rate_app_ask_fragment, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
