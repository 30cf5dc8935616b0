package unnamed;

/**
 * Bus event: a runtime permission was granted or denied; the tab pages refresh.
 */
public final class PermissionEvent {
}
