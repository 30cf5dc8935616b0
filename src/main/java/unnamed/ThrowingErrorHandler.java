/*
 * shouldRetry always throws NullPointerException, since throwing null raises one.
 */
package unnamed;

public final class ThrowingErrorHandler extends ResultFuture {

    @Override
    public final boolean shouldRetry(Throwable throwable) {
        throw null;
    }
}
