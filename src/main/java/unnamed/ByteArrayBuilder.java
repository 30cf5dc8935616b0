/*
 * Accumulates bytes in a growable buffer whose first count entries hold data; build copies exactly
 * those entries into a new ByteArrayValue, and ensureCapacity grows the buffer before writes.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends ArrayBuilderBase {
    public byte[] buffer;
    public int count;

    @Override
    public final Object build() {
        byte[] copy = Arrays.copyOf(this.buffer, this.count);
        return new ByteArrayValue(copy);
    }

    @Override
    public final void ensureCapacity(int i) {
        byte[] current = this.buffer;
        if (current.length < i) {
            // Growth is at least doubling: a 16-byte buffer asked for 20 becomes 32, asked for 40
            // becomes exactly 40.
            int length = current.length * 2;
            if (i < length) {
                i = length;
            }
            this.buffer = Arrays.copyOf(current, i);
        }
    }

    @Override
    public final int size() {
        return this.count;
    }
}
