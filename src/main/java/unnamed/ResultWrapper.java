/*
 * Immutable holder for a single PendingTask reference.
 */
package unnamed;

public final class ResultWrapper {
    public final PendingTask task;

    public ResultWrapper(PendingTask task) {
        this.task = task;
    }
}
