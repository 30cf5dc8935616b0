package unnamed;

/**
 * Bus event: a setting that changes how the call-log rows look was changed (e.g. blocking of
 * suppressed numbers); the rows are drawn again.
 */
public final class DataChangedEvent {
}
