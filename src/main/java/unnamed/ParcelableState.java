/*
 * Saves a boolean flag after the parent's parcel state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends ParcelableSuperState {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new StateCreator(6);
    public boolean flag;

    public ParcelableState(Parcelable parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as int 1 or 0 after the parent's data. The reading constructor must read in the
        // same order, treating only 1 as true.
        dest.writeInt(this.flag ? 1 : 0);
    }

    public ParcelableState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            ParcelableState.class.getClassLoader();
        }
        this.flag = parcel.readInt() == 1;
    }
}
