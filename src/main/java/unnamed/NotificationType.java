package unnamed;

/**
 * Analytics parameter: which notification an event is about.
 */
public enum NotificationType implements EventParam {
    ONBOARDING("onboarding");

    public final String label;

    NotificationType(String label) {
        this.label = label;
    }

    @Override
    public final int getKey() {
        return 4;
    }

    @Override
    public final String getValue() {
        return label;
    }
}
