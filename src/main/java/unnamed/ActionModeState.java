package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;

/**
 * Selection state of a list in selection mode: the selected positions, the list to redraw, the
 * phase (1 = ended) and the running action mode.
 */
public final class ActionModeState {
    public final SparseBooleanArray selection = new SparseBooleanArray();
    public SelectionHolder holder;
    public int phase;
    public ActionMode actionMode;
}
