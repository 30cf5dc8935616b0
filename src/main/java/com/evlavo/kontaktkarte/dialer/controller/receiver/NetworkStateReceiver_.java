/*
 * ConnectivityReceiver that sets its connectivity manager and network helper from the receiving
 * context on every onReceive, before the base handling runs. It moves the base onConnected work
 * onto a BackgroundExecutor task instead of the calling thread.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import e6.NetworkHelper;

import s6.ConnectivityReceiver;

public final class NetworkStateReceiver_ extends ConnectivityReceiver {

    @Override
    protected void onConnected(Context context) {
        // A throwable from the base onConnected is passed to the default uncaught-exception
        // handler along with the worker thread, rather than escaping the task.
        org.androidannotations.api.BackgroundExecutor.execute((new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NetworkStateReceiver_.super.onConnected(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        }));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.inject(context);
        super.onReceive(context, intent);
    }

    private void inject(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        mConnectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.networkHelper = NetworkHelper.create(context);

    }
}
