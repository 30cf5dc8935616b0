package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A view holding the ad banner of one screen. Users with ad-free or pro see no ads: the container
 * is hidden. Otherwise the banner is requested through AdSdkInitializer and the container shows
 * once it has loaded.
 */
public abstract class AdContainerView extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    public AnalyticsHolder analyticsHolder;
    public BlockFilterPreferences consentConfig;
    public AdSdkInitializer adSdkInitializer;
    public ConsentManager consentManager;
    public LevelPlayBannerAdView bannerView;

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract AdPlacement getAdPlacement();

    public abstract void injectDependencies();

    public abstract EventName getAdTrackingEventType();

    public abstract void loadNumberData(NumberData data);

    public abstract PreferenceBinding createBanner(String unitId);

    @Override
    public Object generatedComponent() {
        // Created lazily without locking, so this relies on being called from one thread.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public final void showAdBanner(NumberData data) {
        if (consentConfig.hasProFeatures() || consentConfig.isAdFree()) {
            setVisibility(GONE);
            return;
        }
        if (bannerView == null) {
            bannerView = new LevelPlayBannerAdView(getContext(), getAdPlacement().adUnitId);
            addView(bannerView);
        }
        adSdkInitializer.loadBanner(getContext(), bannerView, new BannerListener(this));
    }

    /**
     * The ad SDK (stand-in) serves no native ads; only the banner is requested.
     */
    public final void showNativeAd(NumberData data) {
    }
}
