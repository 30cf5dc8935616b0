/*
 * PhoneCallReceiver that, on every broadcast, builds its context provider, telephony manager and a
 * set of helpers from the receiving context before the base onReceive runs. Because injection
 * repeats on each onReceive, every broadcast gets fields made from its own context, replacing any
 * left by an earlier one on the same instance.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.util.billing.BillingHelper;

import e6.ContextHelper;
import e6.ContextProvider;
import e6.DeviceHelper;
import e6.KeyHelper;
import e6.PermissionHelper;
import e6.ContextSettings;

import h6.LayoutHelper;

import h7.ThemeHelper;

import n6.NotificationHelper;

import o6.ScreenHelper;

import q6.StatusHelper;

import x6.PreferenceHelper;

public final class PhoneCallReceiver_ extends PhoneCallReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come first, so every field the override assigns is already set when the
        // base onReceive starts.
        this.inject(context);
        super.onReceive(context, intent);
    }

    private void inject(Context context) {
        this.contextProvider = new ContextProvider(context);
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        this.mTelephonyManager = (TelephonyManager) context.getSystemService("phone");
        this.keyHelper = KeyHelper.create(context);
        this.contextHelper = ContextHelper.create(context);
        this.billingHelper = BillingHelper.create(context);
        this.permissionHelper = PermissionHelper.create(context);
        this.preferenceHelper = PreferenceHelper.create(context);
        this.numberDataProvider = NumberDataProvider_.getInstance_(context);
        this.deviceHelper = DeviceHelper.create(context);
        this.notificationHelper = NotificationHelper.create(context);
        this.contextSettings = ContextSettings.create(context);
        this.layoutHelper = LayoutHelper.create(context, null);
        this.screenHelper = ScreenHelper.create(context);
        this.statusHelper = StatusHelper.create(context);
        this.themeHelper = ThemeHelper.create(context);
    }
}
