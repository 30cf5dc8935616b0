/*
 * Manual field injection for PhoneCallReceiver: it takes the Hilt singleton component from the
 * application, then fills each receiver field either with a provider's instance or with a new
 * object built from provided dependencies.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.WindowManager;

import com.evlavo.kontaktkarte.dialer.controller.receiver.PhoneCallReceiver;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Fills the phone-state receiver's fields from the application component (receivers get it from
 * the application directly).
 */
public final class PhoneCallReceiverInjector {
    private PhoneCallReceiverInjector() {
    }

    public static void injectPhoneCallReceiver(Context context, PhoneCallReceiver receiver) {
        // Fails with ClassCastException unless the application is a generated component manager
        // whose component is SingletonComponentImpl.
        SingletonComponentImpl component = (SingletonComponentImpl)
                ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        Context app = component.contextProvider.get();
        receiver.settings = component.blockFilterPreferencesProvider.get();
        receiver.callLogger = component.callLogDaoProvider.get();
        receiver.dataProvider = component.numberDataProviderProvider.get();
        // CallHolder, OverlayController, NumberDataHelper, CallStateMonitor and AnalyticsHolder
        // are created anew on each injection rather than taken from the component.
        receiver.callTracker = new CallHolder(app, new ApiClient(app, component.cdwsRestTemplateProvider.get()),
                component.adConfigProvider.get());
        receiver.overlayController = new OverlayController(component.eventBusProvider.get());
        // Reads receiver.settings, so it must come after that field is assigned above.
        receiver.contactRepository = new NumberDataHelper(receiver.settings);
        receiver.callStateMonitor = new CallStateMonitor(app, component.analyticsTrackerProvider.get());
        receiver.permissions = component.permissionCheckerProvider.get();
        receiver.analytics = new AnalyticsHolder(component.analyticsTrackerProvider.get());
        receiver.overlayHandler = component.preCallOverlayControllerProvider.get();
    }
}
