/*
 * Callback pair that reports whether an ad became ready to play or failed to play.
 */
package unnamed;

public interface PlaybackListener {
    void onAdFailedToPlay();

    void onAdReadyToPlay();
}
