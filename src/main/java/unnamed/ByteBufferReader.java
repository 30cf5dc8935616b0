/*
 * Serves two separate roles. With the no-argument constructor it feeds a key and an Integer into a
 * MessageDigest through a four-byte scratch buffer. With the buffer constructor it reads single
 * bytes and big-endian 16-bit values from a wrapped ByteBuffer, advancing its position.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferReader implements KeyUpdater, ByteSource {
    public final ByteBuffer buffer;

    public ByteBufferReader() {
        buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
    }

    @Override
    public void update(byte[] bytes, Object obj, MessageDigest digest) {
        Integer value = (Integer) obj;
        // A null value leaves the digest untouched, so the key bytes are not added either.
        if (value == null) {
            return;
        }
        digest.update(bytes);
        // The shared scratch buffer is locked and rewound so concurrent calls cannot mix their
        // four bytes.
        synchronized (buffer) {
            buffer.position(0);
            digest.update(buffer.putInt(value).array());
        }
    }

    public ByteBufferReader(final ByteBuffer buffer) {
        this.buffer = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public long skip(final long n) {
        // Clamped to what remains, so skipping 10 with 3 bytes left moves 3 and returns 3.
        int bytesToSkip = (int) Math.min(buffer.remaining(), n);
        buffer.position(buffer.position() + bytesToSkip);

        return bytesToSkip;
    }

    @Override
    public int readByte() {
        if (buffer.remaining() < 1) {
            return -1;
        }

        return buffer.get();
    }

    @Override
    public int readUInt16() {
        // Masks undo the sign extension of get(); bytes 0x12 0x34 give 0x1234, and an exhausted
        // buffer gives -1 from each read, which masks to 0xFFFF.
        return (readByte() << 8 & 0xFF00) | (readByte() & 0xFF);
    }
}
