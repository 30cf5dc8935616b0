package unnamed;

/**
 * Analytics parameter set while a car Bluetooth connection or car mode is active.
 */
public enum HandsFreeParam implements EventParam {
    HANDS_FREE_MODE("HandsFreeMode");

    public final String value;

    HandsFreeParam(String value) {
        this.value = value;
    }

    @Override
    public int getKey() {
        return 4;
    }

    @Override
    public String getValue() {
        return value;
    }
}
