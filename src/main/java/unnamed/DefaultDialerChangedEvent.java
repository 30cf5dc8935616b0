package unnamed;

/**
 * Bus event: the default dialer app changed; the tab pages refresh.
 */
public final class DefaultDialerChangedEvent {
}
