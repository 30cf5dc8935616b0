/*
 * Wraps a SparseBooleanArray so that it compares and hashes by its keys. From API 24 it delegates
 * to the array's own equals and hashCode. Below that, both methods walk the keys in index order
 * and ignore the stored boolean values.
 */
package unnamed;

import android.util.SparseBooleanArray;

/**
 * A set of keys backed by a {@link SparseBooleanArray}.
 */
public final class SparseKeys {

    public final SparseBooleanArray keys;

    public SparseKeys(final SparseBooleanArray keys) {
        this.keys = keys;
    }

    public final int keyAt(final int index) {
        // Guards against reading outside 0..size-1 before delegating to the array.
        CommonUtils.checkIndex(index, keys.size());
        return keys.keyAt(index);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SparseKeys)) {
            return false;
        }
        final SparseKeys intSet = (SparseKeys) o;
        if (AudioUtil.sdkInt < 24) {
            // Arrays with equal sizes and equal keys at each index count as equal here, even when
            // their values differ.
            if (keys.size() != intSet.keys.size()) {
                return false;
            }
            for (int i = 0; i < keys.size(); i++) {
                if (keyAt(i) != intSet.keyAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return keys.equals(intSet.keys);
    }

    @Override
    public final int hashCode() {
        if (AudioUtil.sdkInt >= 24) {
            return keys.hashCode();
        } else {
            // Starts from the size and folds each key in index order; for keys {2, 5}: 31*2+2 =
            // 64, then 31*64+5 = 1989.
            int hashCode = keys.size();
            for (int i = 0; i < keys.size(); i++) {
                hashCode = 31 * hashCode + keyAt(i);
            }
            return hashCode;
        }
    }
}
