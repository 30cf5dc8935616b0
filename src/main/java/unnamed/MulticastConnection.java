/*
 * Fans one upstream out to a changing set of subscribers kept in a copy-on-write array, which is
 * this AtomicReference's value. onNext sends each item to the entries present at that moment.
 * onError and onComplete swap in TERMINATED and signal every entry that was registered. remove
 * drops an entry with a CAS retry loop. dispose terminates, clears this connection from the parent
 * reference and disposes the upstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MulticastConnection<T> extends AtomicReference<InnerEntry<T>[]> implements Observer<T>, Disposable {
    /**
     * EMPTY and TERMINATED are both zero-length, so they are told apart only by identity: EMPTY
     * means no subscribers yet, TERMINATED means the connection has ended.
     */
    public static final InnerEntry[] EMPTY = new InnerEntry[0];
    public static final InnerEntry[] TERMINATED = new InnerEntry[0];
    public Throwable error;
    public final AtomicBoolean once = new AtomicBoolean();
    public final AtomicReference<MulticastConnection<T>> parent;
    public final AtomicReference<Disposable> upstream;

    public MulticastConnection(AtomicReference<MulticastConnection<T>> parent2) {
        this.parent = parent2;
        this.upstream = new AtomicReference<>();
        lazySet(EMPTY);
    }

    public void dispose() {
        getAndSet(TERMINATED);
        AtomicReference<MulticastConnection<T>> parent2;
        do {
            parent2 = this.parent;
        } while (!parent2.compareAndSet(this, null) && parent2.get() == this);
        DisposableHelper.dispose(this.upstream);
    }

    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this.upstream, d);
    }

    public void onNext(T t) {
        for (InnerEntry<T> s : (InnerEntry[]) get()) {
            s.downstream.onNext(t);
        }
    }

    public void onError(Throwable e) {
        // A terminal signal arriving after the upstream was marked disposed goes to
        // RxJavaPlugins.onError instead of to the subscribers.
        if (this.upstream.get() != DisposableHelper.DISPOSED) {
            this.error = e;
            this.upstream.lazySet(DisposableHelper.DISPOSED);
            for (InnerEntry<T> s : (InnerEntry[]) getAndSet(TERMINATED)) {
                s.downstream.onError(e);
            }
            return;
        }
        RxJavaPlugins.onError(e);
    }

    public void onComplete() {
        this.upstream.lazySet(DisposableHelper.DISPOSED);
        for (InnerEntry<T> s : (InnerEntry[]) getAndSet(TERMINATED)) {
            s.downstream.onComplete();
        }
    }

    public void remove(InnerEntry<T> pscs) {
        InnerEntry<T>[] current;
        InnerEntry<T>[] next;
        // Each pass reads the array afresh, so a change by another thread between get and
        // compareAndSet just causes a retry.
        do {
            current = (InnerEntry[]) get();
            int n = current.length;
            if (n != 0) {
                int j = -1;
                int i = 0;
                while (true) {
                    if (i >= n) {
                        break;
                    } else if (current[i] == pscs) {
                        j = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (j >= 0) {
                    // Removing the last entry reuses EMPTY; otherwise the array is rebuilt around
                    // index j. Example: removing index 1 of 3 copies index 0, then index 2 into
                    // slot 1.
                    if (n == 1) {
                        next = EMPTY;
                    } else {
                        next = new InnerEntry[(n - 1)];
                        System.arraycopy(current, 0, next, 0, j);
                        System.arraycopy(current, j + 1, next, j, (n - j) - 1);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } while (!compareAndSet(current, next));
    }
}
