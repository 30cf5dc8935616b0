package unnamed;

/**
 * Bus event: silent mode was switched on or off.
 */
public final class SilentModeStateChangedEvent {
}
