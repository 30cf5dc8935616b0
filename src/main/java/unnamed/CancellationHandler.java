/*
 * Callback whose kind picks the action: kind 0 cancels the OkHttp Call held as target, and any
 * other kind resumes a continuation target with the unit value.
 */
package unnamed;

import okhttp3.Call;

public final class CancellationHandler implements DbCallback {
    public final Object target;
    public final int kind;

    public CancellationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((Call) this.target).cancel();
                break;
            default:
                ((ResumableContinuation) this.target).resumeWith(Schedulers.UNIT);
                break;
        }
        // Both branches ignore the argument o and return the unit value.
        return Schedulers.UNIT;
    }
}
