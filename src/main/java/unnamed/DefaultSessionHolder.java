package unnamed;

/**
 * Bus event without data.
 */
public final class DefaultSessionHolder {
}
