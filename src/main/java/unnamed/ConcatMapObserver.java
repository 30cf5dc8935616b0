/*
 * Subscribes to the inner sources carried by the upstream one at a time and forwards their items
 * downstream, in order. onNext puts each source into a queue, which is either its own queue or the
 * fused upstream queue. drain, serialized by the AtomicInteger counter, polls one source and
 * subscribes the shared inner observer to it, setting active so nothing more is taken meanwhile.
 * Scalar sources are emitted inline without subscribing. Errors gather in the AtomicThrowable and
 * end the stream at once, or only at the end when delayErrors is set.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatMapObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {
    /**
     * While true, drain polls nothing and only works off its missed-call counter.
     */
    public volatile boolean active;
    public volatile boolean cancelled;
    /**
     * When false, a stored error ends the stream before the next item is taken; when true, it is
     * held until the upstream is done and the queue is empty.
     */
    public final boolean delayErrors;
    public volatile boolean done;
    public final Observer<? super R> downstream;
    public final AtomicThrowable error;
    public final InnerObserver<R> inner;
    public final Mapper<? super T, ? extends ObservableSource<? extends R>> mapper;
    public final int prefetch;
    public SimpleQueue queue;
    /**
     * 0 means onNext fills this class's own queue; 1 means the fused queue already holds every
     * item; 2 means the upstream fills the fused queue and onNext only signals.
     */
    public int sourceMode;
    public Disposable upstream;

    public ConcatMapObserver(Observer<? super R> actual, int prefetch2, boolean tillTheEnd) {
        this.downstream = actual;
        // The mapper is always the identity, so each upstream item must itself be an
        // ObservableSource; drain casts the item directly.
        this.mapper = MapperFunctions.IDENTITY;
        this.prefetch = prefetch2;
        this.delayErrors = tillTheEnd;
        this.error = new AtomicThrowable();
        // This single inner observer is reused for every inner source in turn.
        this.inner = new InnerObserver<>(actual, this, 0);
    }

    public void onSubscribe(Disposable upstream2) {
        if (DisposableHelper.validate(this.upstream, upstream2)) {
            this.upstream = upstream2;
            if (upstream2 instanceof FuseableObserver) {
                FuseableObserver<T> qd = (FuseableObserver) upstream2;
                // The mode the upstream grants decides how the queue is filled and when done is
                // known.
                int m = qd.requestFusion(3);
                // In mode 1 every item is already queued, so done is set at once and drain runs
                // right after the downstream receives this subscription.
                if (m == 1) {
                    this.sourceMode = m;
                    this.queue = qd;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    drain();
                    return;
                } else if (m == 2) {
                    // In mode 2 the upstream fills the queue itself and calls onNext only to
                    // trigger drain.
                    this.sourceMode = m;
                    this.queue = qd;
                    this.downstream.onSubscribe(this);
                    return;
                }
            }
            // Without fusion, a queue sized by prefetch holds items until drain takes them.
            this.queue = new LinkedArrayQueue(this.prefetch);
            this.downstream.onSubscribe(this);
        }
    }

    public void onNext(T value) {
        // In fused modes the item is already in the queue, so the value passed here is not used.
        if (this.sourceMode == 0) {
            this.queue.offer(value);
        }
        drain();
    }

    public void onError(Throwable e) {
        // Only an error the holder accepts marks the stream done and triggers drain.
        if (this.error.tryAddError(e)) {
            this.done = true;
            drain();
        }
    }

    public void onComplete() {
        this.done = true;
        drain();
    }

    /**
     * cancelled is set first so a running drain stops at its next check; an error stored but never
     * delivered is then swapped out for TERMINATED and sent to RxJavaPlugins.onError rather than
     * lost.
     */
    public void dispose() {
        this.cancelled = true;
        this.upstream.dispose();
        this.inner.getClass();
        DisposableHelper.dispose(this.inner);
        AtomicThrowable error2 = this.error;
        Throwable terminated = ErrorSentinels.TERMINATED;
        Throwable ex = (Throwable) error2.get();
        if (ex != terminated) {
            ex = (Throwable) error2.getAndSet(terminated);
        }
        if (ex != null && ex != terminated) {
            RxJavaPlugins.onError(ex);
        }
    }

    public void drain() {
        Object item;
        // Only the caller that raises the counter from 0 runs the loop; others just increment it,
        // and the loop repeats until decrementAndGet reaches 0. Example: a drain call arriving
        // mid-pass lifts the count to 2, so the running loop makes one more pass and no request is
        // lost.
        if (getAndIncrement() == 0) {
            Observer<? super R> observer = this.downstream;
            SimpleQueue queue2 = this.queue;
            AtomicThrowable error2 = this.error;
            while (true) {
                if (!this.active) {
                    if (this.cancelled) {
                        queue2.clear();
                        return;
                    } else if (!this.delayErrors && error2.get() != null) {
                        queue2.clear();
                        this.cancelled = true;
                        error2.tryTerminate(observer);
                        return;
                    } else {
                        // done is read before poll, so seeing done together with an empty queue
                        // proves no item can still arrive.
                        boolean d = this.done;
                        try {
                            item = queue2.poll();
                        } catch (Throwable ex) {
                            ErrorHandler.throwIfFatal(ex);
                            this.cancelled = true;
                            this.upstream.dispose();
                            error2.tryAddError(ex);
                            error2.tryTerminate(observer);
                            return;
                        }
                        boolean empty = item == null;
                        // Upstream finished and nothing left: the terminal signal goes out through
                        // tryTerminate.
                        if (d && empty) {
                            this.cancelled = true;
                            error2.tryTerminate(observer);
                            return;
                        } else if (!empty) {
                            ObservableSource<? extends R> o;
                            try {
                                Mapper<? super T, ? extends ObservableSource<? extends R>> mapper2 = this.mapper;
                                Objects.requireNonNull(mapper2);
                                Objects.requireNonNull(item, "The mapper returned a null ObservableSource");
                                o = (ObservableSource) item;
                            } catch (Throwable ex3) {
                                ErrorHandler.throwIfFatal(ex3);
                                this.cancelled = true;
                                this.upstream.dispose();
                                queue2.clear();
                                error2.tryAddError(ex3);
                                error2.tryTerminate(observer);
                                return;
                            }
                            // A ScalarSupplier is read directly instead of being subscribed to. A
                            // null value emits nothing. An exception is only recorded, so with
                            // delayErrors false the next pass ends the stream.
                            if (o instanceof ScalarSupplier) {
                                Object r;
                                try {
                                    r = ((ScalarSupplier) o).get();
                                } catch (Throwable ex2) {
                                    ErrorHandler.throwIfFatal(ex2);
                                    error2.tryAddError(ex2);
                                    continue;
                                }
                                if (r != null && !this.cancelled) {
                                    observer.onNext((R) r);
                                }
                                continue;
                            }
                            // Set before subscribing; while it stays set, later passes of the loop
                            // take no new item.
                            this.active = true;
                            ((ObservableBase) o).subscribe(this.inner);
                        }
                    }
                }
                if (decrementAndGet() == 0) {
                    return;
                }
            }
        }
    }
}
