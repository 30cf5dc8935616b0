/*
 * Observer that forwards events downstream and, on the first error, asks a resume function for a
 * fallback source, then subscribes itself to that source so its events reach the same downstream.
 * Two flags make up the shared state: done marks that the single fallback attempt has been used,
 * and terminated marks completion. From the first error on, the disposable slot holds the current
 * upstream.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

public final class FallbackSubscriber implements Observer {

    public final Object downstream;
    public final Object disposables;

    public final Object fallback;
    /**
     * Set on the first error, before the fallback is looked up, and also on completion; a later
     * error then goes straight to downstream instead of starting another fallback.
     */
    public boolean done;
    /**
     * Set only by onComplete; afterwards onNext and onComplete are ignored and errors go to
     * RxJavaPlugins.onError.
     */
    public boolean terminated;

    public FallbackSubscriber(Context downstream, String fallback, SubscriptionArbiter disposables, boolean done, boolean terminated) {
        this.downstream = downstream;
        this.fallback = fallback;
        this.disposables = disposables;
        this.done = done;
        this.terminated = terminated;
    }

    /**
     * Starts with a fresh DisposableSlot, so each instance tracks its own upstream.
     */
    public FallbackSubscriber(Observer downstream, FallbackOperator fallback) {
        this.downstream = downstream;
        this.fallback = fallback;
        this.disposables = new DisposableSlot();
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        terminated = true;
        done = true;
        ((Observer) downstream).onComplete();
    }

    @Override
    public void onError(Throwable error) {
        Observer observer = (Observer) downstream;
        // Trace: on the first error done is false, so a fallback is tried; if the fallback source
        // then fails, done is true and terminated false, so that error is passed to downstream.
        if (done) {
            if (terminated) {
                RxJavaPlugins.onError(error);
                return;
            } else {
                observer.onError(error);
                return;
            }
        }
        done = true;
        ObservableSource source;
        try {
            source = NumberDataProvider.applyFallback(((FallbackOperator)fallback).resumeFunction, error);
        } catch (Throwable e) {
            // Fatal throwables are rethrown here; any other failure of the resume function is
            // reported together with the original error.
            ErrorHandler.rethrowIfFatal(e);
            observer.onError(new CompositeException(error, e));
            return;
        }
        // A null fallback becomes a NullPointerException whose cause is the original error, so the
        // first failure is not lost.
        if (source == null) {
            NullPointerException nullPointerException = new NullPointerException("Observable is null");
            nullPointerException.initCause(error);
            observer.onError(nullPointerException);
            return;
        }
        ((AbstractObservable) source).subscribe(this);
    }

    @Override
    public void onNext(Object value) {
        if (terminated) {
            return;
        }
        ((Observer) downstream).onNext(value);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableSlot disposables = (DisposableSlot)this.disposables;
        // Each new upstream, including the fallback source, takes the place of the previous one in
        // the same slot.
        DisposableHelper.replace(disposables, disposable);
    }
}
