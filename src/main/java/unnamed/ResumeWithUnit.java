/*
 * Cancellation handler that resumes its continuation normally with Schedulers.UNIT instead of an
 * error, and reports itself as not cancellable.
 */
package unnamed;

public final class ResumeWithUnit extends CancelHandler {
    public final Continuation continuation;

    public ResumeWithUnit(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void resumeOnCancel(Throwable cause) {
        this.continuation.resumeWith(Schedulers.UNIT);
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }
}
