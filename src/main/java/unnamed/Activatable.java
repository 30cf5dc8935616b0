package unnamed;

/**
 * Implemented by objects that report both an active state and a source.
 */
public interface Activatable {

    /**
     * Returns whether this object is active or not.
     *
     * @return {@code true} if this object is active, {@code false} otherwise.
     */
    boolean isActive();

    SourceInfo getSource();
}
