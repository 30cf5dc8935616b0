/*
 * Passes upstream events to the downstream observer unchanged and runs finallyAction after
 * onError, onComplete or dispose, or when a sync-fused poll returns null. When the upstream is a
 * FuseableObserver, queue calls go to it directly.
 */
package unnamed;

public final class DoFinallyObserver extends BaseIntQueueDisposable implements Observer {
    public final Action finallyAction;
    public final Observer downstream;
    public Disposable upstream;
    public FuseableObserver queue;
    public boolean syncFused;

    public DoFinallyObserver(Observer downstream, Action finallyAction) {
        this.downstream = downstream;
        this.finallyAction = finallyAction;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only a subscription that validate accepts is stored and checked for a fuseable queue.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof FuseableObserver) {
                this.queue = (FuseableObserver) d;
            }

            // Passing itself rather than the upstream routes the downstream's dispose and queue
            // calls through this class, so the action can run on them.
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        // The downstream is notified first, and the action runs afterwards.
        this.downstream.onError(e);
        this.runFinallyAction();
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
        this.runFinallyAction();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
        this.runFinallyAction();
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    @Override
    public Object poll() {
        Object v = this.queue.poll();
        // In sync-fused mode, a null returned from the queue is the point at which the action
        // runs.
        if (v == null && this.syncFused) {
            this.runFinallyAction();
        }

        return v;
    }

    @Override
    public int requestFusion(int mode) {
        FuseableObserver qs = this.queue;
        // Fusion is refused with 0 when there is no fuseable upstream or when the requested mode
        // has bit 4 set; otherwise the upstream's answer is returned, and syncFused records
        // whether that answer is 1.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                this.syncFused = m == 1;
            }

            return m;
        } else {
            return 0;
        }
    }

    public final void runFinallyAction() {
        // The compare-and-set from 0 to 1 lets only the first call run the action, so completing
        // and then disposing does not run it twice. A throwable from the action goes to
        // FatalErrors and ErrorHooks and is never passed to the downstream.
        if (this.compareAndSet(0, 1)) {
            try {
                this.finallyAction.run();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(ex);
            }
        }

    }
}
