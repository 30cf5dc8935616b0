/*
 * Places ads in the post-call overlay. Each constructor, outside edit mode, injects analytics,
 * consent preferences, the ad SDK initializer and the consent manager from the Hilt singleton
 * component, at most once. The container reports the POST_CALL_OVERLAY placement and the
 * POSTCALL_OVERLAY tracking event. Loading number data shows the banner first and then the native
 * ad. createBanner ignores the unit id and always returns a binding keyed "AdFallbackBanner".
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

import unnamed.AdContainerView;
import unnamed.AdPlacement;
import unnamed.AdSdkInitializer;
import unnamed.AnalyticsHolder;
import unnamed.BindingSpec;
import unnamed.BlockFilterPreferences;
import unnamed.ConsentManager;
import unnamed.EventName;
import unnamed.PreferenceBinding;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;

public class PostCallOverlayMetaDataContainer extends AdContainerView {

    public boolean injected;

    public PostCallOverlayMetaDataContainer(Context context) {
        super(context);
        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    public PostCallOverlayMetaDataContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    public PostCallOverlayMetaDataContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    @Override
    public AdPlacement getAdPlacement() {
        return AdPlacement.POST_CALL_OVERLAY;
    }

    @Override
    public final void injectDependencies() {
        // Prevents repeated calls from fetching the providers again.
        if (!injected) {
            injected = true;
            SingletonComponentImpl component = ((ViewComponentImpl) generatedComponent()).singletonComponent;
            analyticsHolder = (AnalyticsHolder) component.analyticsHolderProvider.get();
            consentConfig = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
            adSdkInitializer = (AdSdkInitializer) component.adSdkInitializerProvider.get();
            consentManager = (ConsentManager) component.consentManagerProvider.get();
        }
    }

    @Override
    public EventName getAdTrackingEventType() {
        return EventName.POSTCALL_OVERLAY;
    }

    @Override
    public final void loadNumberData(NumberData data) {
        // The banner is requested before the native ad.
        showAdBanner(data);
        showNativeAd(data);
    }

    @Override
    public final PreferenceBinding createBanner(String unitId) {
        // The returned binding does not depend on unitId.
        BindingSpec builder = new BindingSpec(7);
        builder.key = "AdFallbackBanner";
        return new PreferenceBinding(builder);
    }
}
