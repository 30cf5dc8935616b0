/*
 * Growable int array: ensureCapacity enlarges buffer as needed, and toArray copies out only the
 * first count entries.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends ArrayBuilder {
    public int[] buffer;
    public int count;

    public final Object toArray() {
        return Arrays.copyOf(this.buffer, this.count);
    }

    public final void ensureCapacity(int capacity) {
        int[] current = this.buffer;
        if (current.length < capacity) {
            int doubled = current.length * 2;
            // The new length is at least double the old one, or the requested capacity if larger.
            // Example: length 4 with capacity 5 gives 8, and with capacity 20 gives 20.
            this.buffer = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
        }
    }

    public final int size() {
        return this.count;
    }
}
