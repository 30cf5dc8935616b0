package unnamed;

/**
 * Names of the analytics parameter keys that EventParam.getKey() returns.
 */
public final class ParamKeys {

    private ParamKeys() {
    }

    /**
     * 1 = event (AnalyticsEvent), 3 = action (CallAction), 7 = screen (AnalyticsScreen); other keys are
     * reported as "param" plus the number.
     */
    public static String normalize(int key) {
        switch (key) {
            case 1:
                return "event";
            case 3:
                return "action";
            case 7:
                return "screen";
            default:
                return "param" + key;
        }
    }
}
