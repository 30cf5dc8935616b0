package unnamed;

/**
 * Where an ad is shown; the name is the ad unit the banner is requested for.
 */
public enum AdPlacement {
    POST_CALL_OVERLAY("PostCallOverlay");

    public final String adUnitId;

    AdPlacement(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
