/*
 * Supplies the asynchronous step for AbstractTransformFuture: applyAsync passes the cause to an
 * AsyncFallback and returns the future it gives, and setResult makes this future follow that
 * returned future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class AsyncTransformFuture extends AbstractTransformFuture {
    public AsyncTransformFuture(ListenableFuture inputFuture, Class exceptionType, Object fallback) {
        super(inputFuture, exceptionType, fallback);
    }

    @Override
    public final Object applyAsync(Object obj, Throwable cause) throws IOException, ExecutionException {
        AsyncFallback fallback = (AsyncFallback) obj;
        ListenableFuture apply = fallback.apply(cause);
        // A fallback that returns null fails this check, and the message names the fallback.
        DataConverters.checkNotNull(apply, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallback);
        return apply;
    }

    @Override
    public final void setResult(Object obj) {
        setFuture((ListenableFuture) obj);
    }
}
