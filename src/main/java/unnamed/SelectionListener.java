/*
 * Routes item selections to one of three targets chosen by kind: a DropDownPreference, a ListPopup
 * or a SearchView. When the selection is cleared, nothing happens.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 means a DropDownPreference target, 1 a ListPopup, and any other value a SearchView; a
     * target of the wrong type throws ClassCastException on the first selection.
     */
    public final int kind;
    public final Object target;

    public SelectionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void onNothingSelectedForPreference(AdapterView adapterView) {
    }

    private final void onNothingSelectedForPopup(AdapterView adapterView) {
    }

    private final void onNothingSelectedForSearch(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                String charSequence;
                DropDownPreference dropDownPreference = (DropDownPreference) this.target;
                // Negative positions are ignored; the entry at the position is applied only when
                // it differs from V and c returns true for it.
                if (i >= 0) {
                    charSequence = dropDownPreference.U[i].toString();
                    if (!(charSequence.equals(dropDownPreference.V) || !dropDownPreference.c(charSequence))) {
                        dropDownPreference.E(charSequence);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // -1 means no position; otherwise the popup list's selection is shown again,
                // provided the list exists.
                if (i != -1) {
                    PopupListView listView = ((ListPopup) this.target).listView;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((SearchView) this.target).n(i);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
