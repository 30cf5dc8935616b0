package unnamed;

import android.view.ActionMode;

/**
 * The list's own action-mode callback, wrapped by ActionModeCallbackAdapter.
 */
public interface ActionModeCallback extends ActionMode.Callback {
}
