// Stand-in for the LevelPlay ad SDK (com.unity3d.mediation.banner.LevelPlayBannerAdView): an empty view; loadAd loads nothing.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class LevelPlayBannerAdView extends FrameLayout {
    private LevelPlayBannerAdViewListener listener;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public LevelPlayBannerAdViewListener getBannerListener() {
        return listener;
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
