/*
 * Inflates the rate-app layout and gives its ask view three callbacks, each of which posts
 * requests on the event bus.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay.rateapp;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;
import com.evlavo.kontaktkarte.dialer.view.postcalloverlay.BasePostCallOverlay;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for a rating of the app: yes opens the app's store page, no and later close the overlay.
 */
public class RateAppOverlay extends BasePostCallOverlay {

    public RateAppOverlay(final Context context) {
        super(context, R.layout.postcall_overlay_rate_app);
        PostCallRateAppAskView askView = findViewById(R.id.rate_app_ask);
        askView.positiveAction = () -> {
            // The store link, built from this app's package name, is posted before the dismissal.
            EventBus.getDefault().post(new OverlayEvents.OpenLinkRequest(context.getString(R.string.rate_app_store_link, context.getPackageName())));
            EventBus.getDefault().post(new OverlayEvents.DismissRequest());
        };
        // Declining and deferring act the same here: both only dismiss the overlay.
        askView.negativeAction = () -> EventBus.getDefault().post(new OverlayEvents.DismissRequest());
        askView.remindAction = () -> EventBus.getDefault().post(new OverlayEvents.DismissRequest());
    }
}
