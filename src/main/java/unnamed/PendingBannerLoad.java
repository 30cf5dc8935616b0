/*
 * Captures one banner load's arguments so it can be replayed later; run passes the context, view
 * and listener back to the initializer's loadBanner.
 */
package unnamed;

import android.content.Context;

import com.unity3d.mediation.banner.LevelPlayBannerAdView;

/**
 * A banner load queued in AdSdkInitializer until LevelPlay is initialized; run loads it again.
 */
public final class PendingBannerLoad implements Runnable {
    public final AdSdkInitializer initializer;
    public final Context context;
    public final LevelPlayBannerAdView bannerView;
    public final BannerListener listener;
    public final int kind;

    public PendingBannerLoad(AdSdkInitializer initializer, Context context, LevelPlayBannerAdView bannerView,
                             BannerListener listener, int kind) {
        this.initializer = initializer;
        this.context = context;
        this.bannerView = bannerView;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Re-enters the initializer that queued this load; the arguments are the ones given at
        // construction, since every field is final.
        initializer.loadBanner(context, bannerView, listener);
    }
}
