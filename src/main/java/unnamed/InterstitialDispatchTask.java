/*
 * Runnable that passes a stored InMobi interstitial to a static adapter method chosen by mode:
 * mode 0 goes to the interstitial adapter, and every other mode goes to the rewarded-video
 * adapter.
 */
package unnamed;

import com.inmobi.ads.InMobiInterstitial;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdapter;

public final class InterstitialDispatchTask implements Runnable {
    public final InMobiInterstitial interstitial;
    public final int mode;

    /**
     * Only stores its arguments; no adapter is called until run.
     */
    public InterstitialDispatchTask(InMobiInterstitial ad, int mode) {
        this.mode = mode;
        this.interstitial = ad;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 :
                InMobiInterstitialAdapter.a(interstitial);
                break;
            default :
                InMobiRewardedVideoAdapter.a(interstitial);
                break;
        }
    }
}
