/*
 * Forwards each read to the delegate and keeps the last exception a read threw, then rethrows it
 * unchanged so callers still see the failure.
 */
package unnamed;

public final class ErrorCapturingSource extends ForwardingSource {
    public Exception lastException;

    public ErrorCapturingSource(SourceDelegate delegate) {
        super(delegate);
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            this.lastException = e;
            throw e;
        }
    }
}
