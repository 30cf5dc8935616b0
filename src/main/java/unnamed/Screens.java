package unnamed;

/**
 * Names of the screens that host number cells.
 */
public final class Screens {

    private Screens() {
    }

    public enum ScreenName {
        MESSAGE_SCREEN
    }
}
