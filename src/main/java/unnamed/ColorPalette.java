/*
 * Maps a string key to one color of a typed array by hashing it, returning -1 when no array is
 * set.
 */
package unnamed;

import android.content.res.TypedArray;

public final class ColorPalette {
    public TypedArray colors;

    public final int getColorForKey(String key) {
        if (this.colors == null) {
            return -1;
        }
        int index = 0;
        if (key != null) {
            // The remainder can be negative, so abs keeps the index in range: hash -7 with 5
            // colors gives 2.
            index = Math.abs(key.hashCode() % this.colors.length());
        } else {
            AppLogger.logException((Throwable) new IllegalArgumentException("Key should not be null"));
        }
        return this.colors.getColor(index, 0);
    }
}
