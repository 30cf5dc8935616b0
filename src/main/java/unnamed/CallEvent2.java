package unnamed;

/**
 * Bus event: the app is about to place a call.
 */
public final class CallEvent2 {
}
