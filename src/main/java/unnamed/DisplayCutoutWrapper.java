/*
 * Wraps a `DisplayCutout` so that equality, hashing and the string form all come from the wrapped
 * cutout, and two wrappers match when their cutouts are equal.
 */
package unnamed;

import android.view.DisplayCutout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    @Override
    public final boolean equals(@Nullable Object other)
    {
        if (this == other) {
            return true;
        } else if (other != null && DisplayCutoutWrapper.class == other.getClass()) {
            DisplayCutoutWrapper that = (DisplayCutoutWrapper)other;
            return this.cutout.equals(that.cutout);
        } else {
            return false;
        }
    }

    public DisplayCutoutWrapper(DisplayCutout cutout)
    {
        super();
        this.cutout = cutout;
    }

    @Override
    public final int hashCode()
    {
        return cutout.hashCode();
    }

    @Override
    @NotNull
    public final String toString()
    {
        return "DisplayCutoutCompat{" + cutout + "}";
    }



}
