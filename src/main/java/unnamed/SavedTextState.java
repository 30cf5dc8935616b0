/*
 * Saved view state that carries one string value. writeToParcel writes the superclass state and
 * then value, and the Parcel constructor reads them back in the same order, so the two must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedTextState extends SavedStateBase {
    public static final Parcelable.Creator<SavedTextState> CREATOR = new ParcelableCreator(25);

    public String value;

    public SavedTextState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    public SavedTextState(final Parcel o) {
        super(o, 0);
        value = o.readString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeString(value);
    }
}
