/*
 * Saves a checked flag along with the inherited view state, written after the superclass data as
 * int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class CheckableSavedState extends ParcelSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new mt3(3);
    public boolean checked;

    public CheckableSavedState(Parcel parcel) {
        super(parcel, 0);
        // Read after super(parcel, 0) has consumed the parent state, matching the order in
        // writeToParcel; only the value 1 counts as checked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckableSavedState() {
        // Starts from the empty superstate with checked false.
        super(AbsSavedState.EMPTY_STATE);
    }
}
