package unnamed;

import de.evlavo.cdand.model.RemoteContact;

import java.util.Objects;

/**
 * Base of a source that delivers one result or an error to a {@link SingleObserver}.
 */
public abstract class SubscribableBase {

    /**
     * Subscribes to this source and blocks until it terminates, then returns the
     * resulting value or throws if it terminated with an error.
     */
    public final Object blockingGet() {
        // The latch count of 1 drops once, when the source terminates.
        BlockingObserver observer = new BlockingObserver(1);
        subscribe(observer);
        // If the source already terminated during subscribe, the wait is skipped.
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                // On interrupt, mark the observer disposed and dispose upstream so the source
                // stops before the exception propagates.
                observer.disposed = true;
                Disposable upstream = observer.upstream;
                if (upstream != null) {
                    upstream.dispose();
                }
                throw ExceptionUtil.wrapOrThrow(e);
            }
        }
        Throwable error = observer.error;
        if (error != null) {
            throw ExceptionUtil.wrapOrThrow(error);
        }
        return observer.value;
    }

    public abstract void subscribeActual(SingleObserver observer);

    /**
     * Subscribes the given observer to this source.
     */
    public final void subscribe(SingleObserver observer) {
        // Only a NullPointerException passes through unchanged. Any other throwable is reported,
        // then rethrown as a NullPointerException carrying it as the cause.
        Objects.requireNonNull(observer, "observer is null");
        try {

            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            ErrorHandler.report(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }


    /**
     * Returns a source that emits the result of this one on the given {@link Scheduler}.
     *
     * @param scheduler The {@code Scheduler} for the emission.
     * @return the new instance
     */
    public final ObserveOnObservable observeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");



        return new ObserveOnObservable(this, scheduler, 1);
    }

    /**
     * Converts this {@link SubscribableBase} into a {@link AbstractHolder}.
     */
    public final AbstractHolder lift() {
        // A wrapped source is unwrapped instead of being wrapped again. Mode 0 expects a
        // SourceHolder source and a RemoteContact argument. Every other mode treats the argument
        // as an OperatorFunction.
        if (this instanceof WrappedSubscribable) {
            WrappedSubscribable wrapped = (WrappedSubscribable) this;
            int mode = wrapped.mode;
            Object argument = wrapped.argument;
            AbstractHolder source = wrapped.source;
            OperatorHolder holder;
            switch (mode) {
                case 0:
                    holder = new OperatorHolder((SourceHolder) source, (RemoteContact) argument, 1);
                    break;
                default:
                    holder = new OperatorHolder(source, (OperatorFunction) argument, 6);
                    break;
            }
            return holder;
        }

        // Any other source is wrapped as it is.
        return new ObservableHolder(this, 5);
    }
}
