package unnamed;

/**
 * A concrete AbstractBase2 that adds no state or behavior of its own.
 */
public final class DefaultSessionHolder extends AbstractBase2 {
}
