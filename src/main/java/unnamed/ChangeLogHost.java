package unnamed;

import android.view.ActionMode;

/**
 * Activity that hosts selectable lists: starts their action mode.
 */
public interface ChangeLogHost {
    ActionMode startSelectionActionMode(ActionModeState sharedState, ActionModeCallback mainCallback);
}
