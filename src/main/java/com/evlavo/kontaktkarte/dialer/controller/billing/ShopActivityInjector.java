/*
 * Fills the shop activity's injected fields once its context exists. Hilt_ShopActivity registers
 * this listener in its constructor. On the first call, the listener takes the singleton component
 * behind the activity's component and copies each provider's value into a field. The injected flag
 * stops later calls from replacing those values.
 */
package com.evlavo.kontaktkarte.dialer.controller.billing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.ActivityComponentImpl;
import unnamed.BillingController;
import unnamed.BlockFilterPreferences;
import unnamed.PurchaseTracker;
import unnamed.RemoteConfigDefaults;
import unnamed.ShopActivityComponent;
import unnamed.SingletonComponentImpl;

public final class ShopActivityInjector implements OnContextAvailableListener {
    public final ShopActivity shopActivity;

    public ShopActivityInjector(ShopActivity shopActivity) {
        this.shopActivity = shopActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ShopActivity shopActivity = this.shopActivity;
        // Members are injected only once
        if (!shopActivity.injected) {
            shopActivity.injected = true;
            SingletonComponentImpl component = ((ActivityComponentImpl) (ShopActivityComponent) shopActivity.generatedComponent()).singletonComponent;
            shopActivity.consentConfig = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
            shopActivity.eventBus = component.eventBusProvider.get();
            shopActivity.billingController = (BillingController) component.billingControllerProvider.get();
            // eventRegistry is the same bus as eventBus, so onStart registers the activity on the
            // bus injected here.
            shopActivity.eventRegistry = shopActivity.eventBus;
            // The base activity builds its debugHelper itself.
            shopActivity.remoteConfigDefaults = (RemoteConfigDefaults) component.remoteConfigDefaultsProvider.get();
            // ShopActivity.onCreate uses billingAnalytics right after super.onCreate returns, so
            // it relies on this listener having run during that call.
            shopActivity.billingAnalytics = (PurchaseTracker) component.purchaseTrackerProvider.get();
        }
    }
}
