package unnamed;

/**
 * Opens the detail page of target (a phone number).
 */
public final class DeepLinkEvent implements NavigationEvent {
    public final String target;

    public DeepLinkEvent(String target) {
        this.target = target;
    }
}
