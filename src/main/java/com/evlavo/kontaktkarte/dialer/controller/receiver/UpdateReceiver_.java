/*
 * UpdateReceiver that builds its sync and alarm helpers from the receiving context on each
 * broadcast, before handing the intent to the base onReceive.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.content.Context;
import android.content.Intent;

import w6.SyncHelper;

import y6.AlarmHelper;

public final class UpdateReceiver_ extends UpdateReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }

    private void inject(Context context) {
        this.syncHelper = SyncHelper.create(context);
        this.alarmHelper = AlarmHelper.create(context);
    }
}
