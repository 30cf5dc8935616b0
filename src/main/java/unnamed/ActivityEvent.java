package unnamed;

/**
 * Asks the started deep-link page to hand its number over to the app's main screen.
 */
public final class ActivityEvent {
}
