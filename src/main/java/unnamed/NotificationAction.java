package unnamed;

/**
 * Analytics parameter: what happened to a notification (reported under "action").
 */
public enum NotificationAction implements EventParam {
    SENT("sent");

    public final String label;

    NotificationAction(String label) {
        this.label = label;
    }

    @Override
    public final int getKey() {
        return 3;
    }

    @Override
    public final String getValue() {
        return label;
    }
}
