package unnamed;

import android.view.View;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

/**
 * Banner result of an AdContainerView: a loaded banner shows the container and is tracked; a
 * failed load hides it.
 */
public final class BannerListener implements LevelPlayBannerAdViewListener {
    public final AdContainerView container;

    public BannerListener(AdContainerView container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        container.setVisibility(View.VISIBLE);
        container.analyticsHolder.trackInfo(container.getAdTrackingEventType());
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        container.setVisibility(View.GONE);
    }
}
