package unnamed;

/**
 * Debug state of an activity base. Nothing in the code tells what reset() clears; it keeps no state.
 */
public final class DebugHelper {
    public void reset() {
    }
}
