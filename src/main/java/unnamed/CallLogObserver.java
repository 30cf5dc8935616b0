package unnamed;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Receives the call-log cursor for the call-log page (kind 0): the rows are grouped off the main
 * thread by DispatchRunnable2 kind 10, which hands the groups to the list.
 */
public final class CallLogObserver extends DisposableObserver {
    public final Object target;
    public final int kind;

    public CallLogObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        new DispatchRunnable2(10, target, value).run();
    }

    @Override
    public void onError(Throwable error) {
        AppLogger.logError(error);
    }

    @Override
    public void onComplete() {
    }
}
