/*
 * Every callback switches on type, so one class serves three roles that share the upstream
 * Disposable and the mutable buffer. In mode 0, buffer holds a Combiner that maps an error to a
 * replacement item. In the collecting modes, buffer holds the Collection that onNext fills and
 * onComplete hands downstream as a whole, after which buffer is cleared. onSubscribe must run
 * before dispose, because dispose calls the stored upstream directly.
 */
package unnamed;

import java.util.Collection;

/**
 * Observer shared by several operators, selected by type: 0 resumes with a value computed
 * from the error, 1 collects items for an {@link Observer}, any other value collects items
 * for a {@link SingleObserver}.
 */
public final class OperatorSubscriber implements Observer, Disposable {

    public final int type;
    public final Object downstream;
    /**
     * A Combiner in mode 0 and a Collection otherwise; in the collecting modes it is set to null
     * once the collection has been emitted or an error has arrived.
     */
    public Object buffer;

    public Disposable upstream;


    public OperatorSubscriber(int type, Object downstream, Object buffer) {
        this.type = type;
        this.downstream = downstream;
        this.buffer = buffer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        switch (this.type) {
            case 0:
                // Only a d accepted by validate is stored, and this instance rather than d is
                // passed downstream, so a downstream dispose comes back through the stored
                // upstream.
                if (DisposableHelper.validate(this.upstream, d)) {
                    this.upstream = d;
                    ((Observer) this.downstream).onSubscribe(this);
                }
                break;
            case 1:
                if (DisposableHelper.validate(this.upstream, d)) {
                    this.upstream = d;
                    ((Observer) this.downstream).onSubscribe(this);
                }
                break;
            default:
                if (DisposableHelper.validate(this.upstream, d)) {
                    this.upstream = d;
                    ((SingleObserver) this.downstream).onSubscribe(this);
                }
        }
    }

    @Override
    public void onNext(Object value) {
        switch (this.type) {
            case 0:
                ((Observer) this.downstream).onNext(value);
                break;
            case 1:
                ((Collection) this.buffer).add(value);
                break;
            default:
                ((Collection) this.buffer).add(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (this.type) {
            case 0:
                Observer observer = (Observer) this.downstream;
                Object item;
                try {
                    // The Combiner turns the error into a replacement item; if it throws, both
                    // errors go downstream together in a CompositeException.
                    item = ((Combiner) this.buffer).apply(e);
                } catch (Throwable ex) {
                    ErrorHandler.report(ex);
                    observer.onError(new CompositeException(e, ex));
                    break;
                }
                // A null replacement becomes an error whose cause is the original one. A non-null
                // replacement is emitted and followed by onComplete, so the stream ends normally.
                if (item == null) {
                    NullPointerException npe = new NullPointerException("The supplied value is null");
                    npe.initCause(e);
                    observer.onError(npe);
                } else {
                    observer.onNext(item);
                    observer.onComplete();
                }
                break;
            case 1:
                // Drops the buffered items before forwarding the error.
                this.buffer = null;
                ((Observer) this.downstream).onError(e);
                break;
            default:
                this.buffer = null;
                ((SingleObserver) this.downstream).onError(e);
        }
    }

    @Override
    public void onComplete() {
        switch (this.type) {
            case 0:
                ((Observer) this.downstream).onComplete();
                break;
            case 1:
                // The collection is read and cleared before emitting, so it is delivered once as
                // one item and then onComplete. For example, items a and b arrive downstream as
                // one collection holding a and b.
                Collection collection = (Collection) this.buffer;
                this.buffer = null;
                Observer observer = (Observer) this.downstream;
                observer.onNext(collection);
                observer.onComplete();
                break;
            default:
                // A SingleObserver receives the collection through onSuccess instead of onNext and
                // onComplete.
                Collection bufferedItems = (Collection) this.buffer;
                this.buffer = null;
                ((SingleObserver) this.downstream).onSuccess(bufferedItems);
        }
    }

    @Override
    public void dispose() {
        switch (this.type) {
            case 0:
                this.upstream.dispose();
                break;
            case 1:
                this.upstream.dispose();
                break;
            default:
                this.upstream.dispose();
        }
    }
}
