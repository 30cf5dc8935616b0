/*
 * Wraps a DataSink so that IOExceptions from write, flush and close are not thrown to the caller.
 * Each one is passed to the error handler and sets a shared failed flag. After a failure, writes
 * consume and drop their bytes, while flush and close still call the delegate.
 */
package unnamed;

import java.io.IOException;

public final class ErrorHandlingSink implements DataSink {
    public final DataSink delegate;
    public final MultiSwitchFunction errorHandler;
    /**
     * Set by any failing call and never cleared, so one error silences all later writes.
     */
    public boolean failed;

    public ErrorHandlingSink(DataSink delegate, MultiSwitchFunction function) {
        this.delegate = delegate;
        this.errorHandler = function;
    }

    @Override
    public void close() {
        try {
            this.delegate.close();
            return;
        }
        catch (IOException iOException) {
            this.failed = true;
            this.errorHandler.invoke((Object)iOException);
            return;
        }
    }

    @Override
    public void flush() {
        try {
            this.delegate.flush();
            return;
        }
        catch (IOException iOException) {
            this.failed = true;
            this.errorHandler.invoke((Object)iOException);
            return;
        }
    }

    @Override
    public IoTimeout timeout() {
        return this.delegate.timeout();
    }

    // after the first failure, further writes are discarded
    @Override
    public void write(DataBuffer source, long byteCount) {
        if (this.failed) {
            // Skipping still advances the source by byteCount, so the caller sees the data as
            // consumed.
            source.skip(byteCount);
            return;
        }
        try {
            this.delegate.write(source, byteCount);
            return;
        }
        catch (IOException iOException) {
            this.failed = true;
            this.errorHandler.invoke((Object)iOException);
            return;
        }
    }
}
