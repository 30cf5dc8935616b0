/*
 * Builds the rate-the-app prompt shown after a call by inflating its layout into this LinearLayout
 * and attaching a click listener to each of its three buttons. Every required child is checked
 * before any listener is set, so a layout that lacks one of them fails at construction rather than
 * later on a click.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.RateAction;
import unnamed.RateClickListener;

public class PostCallRateAppAskView extends LinearLayout {

    public RateAction positiveAction;
    public RateAction negativeAction;
    public RateAction remindAction;

    public PostCallRateAppAskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.rate_app_ask_fragment, this, false);
        addView(view);

        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // already names the view that was not found; for example, a missing remind button reports
        // btn_remind_me.
        int missingId = R.id.btn_rate_negative;
        LinearLayout btnNegative = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_rate_negative);
        if (btnNegative != null) {
            missingId = R.id.btn_rate_positive;
            LinearLayout btnPositive = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_rate_positive);
            if (btnPositive != null) {
                missingId = R.id.btn_remind_me;
                TextView btnRemindMe = (TextView) ViewBindings.findChildViewById(view, R.id.btn_remind_me);
                if (btnRemindMe != null) {
                    missingId = R.id.message;
                    // The message view is only checked for presence and is not kept.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.message) != null) {
                        btnPositive.setOnClickListener(new RateClickListener(this, 0));
                        btnNegative.setOnClickListener(new RateClickListener(this, 1));
                        btnRemindMe.setOnClickListener(new RateClickListener(this, 2));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
