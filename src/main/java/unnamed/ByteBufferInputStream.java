/*
 * Presents either a ByteBuffer or another InputStream through the InputStream API; the constructor
 * fixes which one for the stream's lifetime. In buffer mode, reads, skips, mark and reset all move
 * the buffer's own position, so the stream and the buffer share one cursor. markPosition then
 * holds the saved position and starts at -1. In stream mode, calls are forwarded to the inner
 * stream, and every read that sees end of stream lowers the available() value. Mark support exists
 * only in buffer mode.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// Kind 0 reads from a ByteBuffer; kind 1 wraps an InputStream and uses markPosition
// as the available() estimate, which drops to 0 at the end of the stream.
public final class ByteBufferInputStream extends InputStream {

    /**
     * Each switch tests for one value and sends every other value to the default branch.
     */
    public final int kind;
    /**
     * A ByteBuffer when kind is 0 and an InputStream when kind is 1; each method casts it
     * according to kind.
     */
    public final Object source;
    public int markPosition;

    public ByteBufferInputStream(InputStream inputStream) {
        super();
        this.kind = 1;
        this.source = inputStream;
        // 1073741824 is 2^30, and available() reports it until a read returns -1.
        this.markPosition = 1073741824;
    }

    @Override
    public final int available() {
        switch (this.kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                // This is exact, because the buffer position is the read cursor.
                return buffer.remaining();
            }
            default: {
                return this.markPosition;
            }
        }
    }

    @Override
    public void close()
            throws IOException {
        switch (this.kind) {
            case 1: {
                InputStream inputStream = (InputStream) this.source;
                inputStream.close();
                return;
            }
            default: {
                // Closing leaves the buffer untouched, because InputStream's own close does
                // nothing.
                super.close();
                return;
            }
        }
    }

    @Override
    public void mark(int readLimit) {
        switch (this.kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                // Locking on the stream keeps a concurrent mark and reset from interleaving.
                // readLimit is ignored because the whole buffer stays reachable.
                synchronized (this) {
                    this.markPosition = buffer.position();
                    return;
                }
            }
            default: {
                super.mark(readLimit);
            }
        }
    }

    @Override
    public boolean markSupported() {
        switch (this.kind) {
            case 0: {
                return true;
            }
            default: {
                // InputStream's default reports false, so wrapped streams never offer mark/reset,
                // even when the inner stream supports it.
                return super.markSupported();
            }
        }
    }

    @Override
    public final int read(byte[] target, int offset, int length) throws IOException {
        int count;
        switch (this.kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                count = -1;
                if (buffer.hasRemaining()) {
                    // Copies at most what is left: length 100 with 30 bytes remaining copies 30
                    // and returns 30. An exhausted buffer returns -1, while length 0 with bytes
                    // left returns 0.
                    count = Math.min(length, buffer.remaining());
                    buffer.get(target, offset, count);
                }
                return count;
            }
            default: {
                InputStream inputStream = (InputStream) this.source;
                count = inputStream.read(target, offset, length);
                if (count != -1) return count;
                // After end of stream, available() reports 0 from now on.
                this.markPosition = 0;
                return count;
            }
        }
    }

    @Override
    public int read(byte[] target) throws IOException {
        switch (this.kind) {
            case 1: {
                InputStream inputStream = (InputStream) this.source;
                int count = inputStream.read(target);
                if (count == -1) {
                    this.markPosition = 0;
                }
                return count;
            }
            default: {
                // InputStream's default forwards to read(target, 0, target.length), so buffer mode
                // reuses the three-argument read above.
                return super.read(target);
            }
        }
    }

    @Override
    public final int read() throws IOException {
        int value;
        switch (this.kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                // Masking gives 0..255, so a byte 0xFF returns 255 and is never mistaken for -1.
                value = buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
                int endOfStream = -1;
                if (value == endOfStream) {
                    return endOfStream;
                }
                return value;
            }
            default: {
                InputStream inputStream = (InputStream) this.source;
                value = inputStream.read();
                if (value != -1) return value;
                this.markPosition = 0;
                return value;
            }
        }
    }

    @Override
    public void reset()
            throws IOException {
        switch (this.kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                synchronized (this) {
                    int position = this.markPosition;
                    // -1 means mark was never called, so there is no position to return to.
                    if (position != -1) {
                        buffer.position(position);
                        return;
                    }
                    throw new IOException("Cannot reset to unset mark position");
                }
            }
            default: {
                // InputStream's default reset throws IOException, matching markSupported being
                // false.
                super.reset();
            }
        }
    }

    @Override
    public final long skip(long amount)
            throws IOException {
        switch (this.kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) this.source;
                if (!buffer.hasRemaining()) {
                    // An exhausted buffer returns -1 here, not 0.
                    return -1L;
                }
                // The skip is clamped to the bytes left: skipping 100 with 30 left moves to the
                // end and returns 30. Because the sum stays within the buffer, the int cast fits.
                long skipped = Math.min(amount, buffer.remaining());
                buffer.position((int) ((long) buffer.position() + skipped));
                return skipped;
            }
            default: {
                InputStream inputStream = (InputStream) this.source;
                return inputStream.skip(amount);
            }
        }
    }

    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        super();
        this.kind = 0;
        // -1 means no saved position until mark is called.
        this.markPosition = -1;
        this.source = byteBuffer;
    }
}
