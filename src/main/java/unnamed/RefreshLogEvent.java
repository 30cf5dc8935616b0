package unnamed;

/**
 * Bus event: the call log should be read again; the tab pages refresh.
 */
public final class RefreshLogEvent {
}
