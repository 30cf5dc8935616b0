/*
 * View saved state that adds one text string, written after the parent's data and read back in the
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedState extends ViewSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(14);
    public String text;

    public SavedState(Parcel parcel) {
        super(parcel, 0);
        // This read must follow the super call so the parcel position matches the order used in
        // writeToParcel.
        this.text = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.text);
    }

    public SavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }
}
