/*
 * Holds the arguments of one deferred ad load and, when run, passes them to the static method b on
 * either the interstitial or the rewarded-video adapter class. The constructor stores seven values
 * and run reads them. The type value picks the branch: 0 for interstitial, and any other value for
 * rewarded video. In each branch the stored listener, adapter and smash listener are cast to that
 * branch's types before the call, so the objects given at construction must match the chosen type
 * or run throws ClassCastException.
 */
package unnamed;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialListener;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdListener;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdapter;
import com.ironsource.mediationsdk.adapter.AbstractAdUnitAdapter;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

public final class AdLoadRunnable implements Runnable {
    /**
     * Branch selector read by run: 0 takes the interstitial path and every other value takes the
     * rewarded-video path.
     */
    public final int type;
    public final long timestamp;
    public final InterstitialAdEventListener listener;
    public final AbstractAdUnitAdapter adapter;
    public final String appId;
    public final String instanceId;
    /**
     * Held as Object because run casts it to InterstitialSmashListener or
     * RewardedVideoSmashListener, depending on type.
     */
    public final Object smashListener;

    /**
     * Parameters do not match their fields in order or name: listenerType is stored in type,
     * whenAvailable in timestamp, adPlacementId in appId and listener in smashListener.
     */
    public AdLoadRunnable(long whenAvailable, InterstitialAdEventListener impressionsListener, AbstractAdUnitAdapter mediatedAdUnitAdapter, String adPlacementId, String instance, Object listener, int listenerType) {
        this.type = listenerType;
        this.timestamp = whenAvailable;
        this.listener = impressionsListener;
        this.adapter = mediatedAdUnitAdapter;
        this.appId = adPlacementId;
        this.instanceId = instance;
        this.smashListener = listener;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                InMobiInterstitialListener interstitialListener = (InMobiInterstitialListener) this.listener;
                InMobiInterstitialAdapter interstitialAdapter = (InMobiInterstitialAdapter) this.adapter;
                String appKey = this.appId;
                String adPlacementId = this.instanceId;
                InterstitialSmashListener interstitialSmashListener = (InterstitialSmashListener) this.smashListener;
                // Both branches pass arguments in the same order: timestamp, listener, adapter,
                // the two strings, then the smash listener.
                InMobiInterstitialAdapter.b(this.timestamp, interstitialListener, interstitialAdapter, appKey, adPlacementId, interstitialSmashListener);
                break;
            default:
                InMobiRewardedVideoAdListener rewardedVideoAdListener = (InMobiRewardedVideoAdListener) this.listener;
                InMobiRewardedVideoAdapter rewardedVideoAdapter = (InMobiRewardedVideoAdapter) this.adapter;
                String accountId = this.appId;
                String instanceId = this.instanceId;
                RewardedVideoSmashListener rewardedVideoSmashListener = (RewardedVideoSmashListener) this.smashListener;
                InMobiRewardedVideoAdapter.b(this.timestamp, rewardedVideoAdListener, rewardedVideoAdapter, accountId, instanceId, rewardedVideoSmashListener);
                break;
        }
    }
}
