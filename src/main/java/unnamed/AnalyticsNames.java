package unnamed;

/**
 * Analytics event name of a completed purchase, by the catalog's product code.
 */
public final class AnalyticsNames {
    private AnalyticsNames() {
    }

    public static String nameFor(int code) {
        switch (code) {
            case 1:
                return "purchase_monthly";
            case 2:
                return "purchase_quarterly";
            case 3:
                return "purchase_annual";
            case 4:
                return "purchase_long_life";
            case 5:
                return "purchase_ad_free";
            default:
                return "purchase_" + code;
        }
    }
}
