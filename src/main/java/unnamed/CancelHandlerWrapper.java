/*
 * Wraps one of three cancellation targets behind a single handler, with kind selecting how target
 * is cast and acted on: 0 for a ScheduledFuture, 1 for a user callback, any other value for a
 * Cancellable. The kind passed in must match the target's type, or the casts in both methods throw
 * ClassCastException.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerWrapper implements CancellationHandler {
    public final int kind;
    public final Object target;

    public CancelHandlerWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) target) + ']';
            case 1:
                return "CancelHandler.UserSupplied[" + ((CancelCallback) target).getClass().getSimpleName() + '@' + SqlChanges.hexAddress(this) + ']';
            default:
                return "DisposeOnCancel[" + ((Cancellable) target) + ']';
        }
    }

    @Override
    public final void onCancel(Throwable cause) {
        switch (kind) {
            // cancel(false) leaves a task that is already running uninterrupted.
            case 0:
                ((ScheduledFuture) target).cancel(false);
                break;
            case 1:
                ((CancelCallback) target).invoke(cause);
                break;
            default:
                ((Cancellable) target).dispose();
                break;
        }
    }
}
