package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Random-access source that counts its open cursors. Closing the source releases the
 * underlying resource only when no cursor is open at that moment.
 */
public abstract class RefCountedSource implements Closeable {
    public final ReentrantLock lock = new ReentrantLock();
    public int openCount = 0;
    public boolean closed = false;

    /** Marks the source closed and releases it if no cursor is open. */
    @Override
    public final void close() {
        // release() is picked under the lock but called after unlocking, so it never runs while
        // the lock is held. Because closed is set only once, close() can call release() at most
        // once.
        boolean shouldRelease = false;
        lock.lock();
        try {
            if (!closed) {
                closed = true;
                // If cursors are still open, close() only sets the closed flag.
                if (openCount == 0) {
                    shouldRelease = true;
                }
                // else: cursors still open — release is left to them.
            }
        } finally {
            lock.unlock();
        }
        if (shouldRelease) {
            release();
        }
    }

    /** Create a new cursor borrowing this source. Increments the open count. */
    public final SourceCursor newCursor(long initialPosition) {
        lock.lock();
        try {
            // Once closed, no new cursor can be taken. The count rises before the cursor exists,
            // so a close() racing with this call skips release.
            if (closed) {
                throw new IllegalStateException("closed");
            }
            openCount++;
        } finally {
            lock.unlock();
        }
        return new SourceCursor(this, initialPosition);
    }

    /** Total byte size of the underlying source. */
    public final long size() throws IOException {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lock.unlock();
        }
        // computeSize() runs after unlocking, as its contract requires.
        return computeSize();
    }

    /** Compute the total byte length, called outside the lock. */
    public abstract long computeSize() throws IOException;

    /**
     * Read up to {@code length} bytes starting at {@code absoluteOffset} into
     * {@code buffer[off..]}.
     */
    public abstract int readAt(long absoluteOffset, byte[] buffer, int off, int length);

    /** Release the underlying source. */
    public abstract void release();
}
