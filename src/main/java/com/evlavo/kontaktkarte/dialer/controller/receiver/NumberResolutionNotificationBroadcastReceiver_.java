/*
 * Subclass of NumberResolutionNotificationBroadcastReceiver that builds its notification
 * controller and phone-state helper from each broadcast's Context before handing the broadcast to
 * the superclass.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.content.Context;
import android.content.Intent;

import com.evlavo.kontaktkarte.dialer.controller.NotificationController;
import com.evlavo.kontaktkarte.dialer.controller.PhoneStateHelper;

public final class NumberResolutionNotificationBroadcastReceiver_
    extends NumberResolutionNotificationBroadcastReceiver
{


    private void initDependencies(Context context) {
        notificationController = new NotificationController(context);
        phoneStateHelper = PhoneStateHelper.of(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A Context is only available here, so the fields are rebuilt on every broadcast before
        // super.onReceive.
        initDependencies(context);
        super.onReceive(context, intent);
    }

}
