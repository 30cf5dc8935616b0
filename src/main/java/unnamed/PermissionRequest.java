package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.evlavo.kontaktkarte.dialer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection mode of a list: a long click selects rows and starts the host's action mode, whose
 * delete action runs requestContactsPermission(). Subclasses gate that action on a permission;
 * the base passes the selected rows to actionListener.
 */
public abstract class PermissionRequest implements ActionModeCallback, SelectionHolder {
    public final FragmentActivity activity;
    public final RequestCallback callback;
    public final ActionModeState state = new ActionModeState();
    public ContactActionHandler actionListener;

    public PermissionRequest(FragmentActivity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.state.holder = this;
        callback.getClickHelper().request = this;
    }

    public final boolean isSelecting() {
        return state.actionMode != null;
    }

    public final boolean isSelected(int position) {
        return state.selection.get(position);
    }

    /**
     * Selects or unselects a row; the first selected row starts the action mode and the last
     * unselected one ends it.
     */
    public final void toggle(int position) {
        SparseBooleanArray selection = state.selection;
        if (selection.get(position)) {
            selection.delete(position);
        } else {
            selection.put(position, true);
        }
        if (selection.size() == 0) {
            if (state.actionMode != null) {
                state.actionMode.finish();
            }
        } else if (state.actionMode == null) {
            if (activity instanceof ChangeLogHost) {
                state.phase = 0;
                state.actionMode = ((ChangeLogHost) activity).startSelectionActionMode(state, this);
            }
        } else {
            state.actionMode.setTitle(String.valueOf(selection.size()));
        }
        refresh();
    }

    /**
     * Runs the action on the selected rows; true when it ran.
     */
    public boolean requestContactsPermission() {
        List selected = new ArrayList();
        for (int i = 0; i < state.selection.size(); i++) {
            selected.add(callback.getItem(state.selection.keyAt(i)));
        }
        if (actionListener != null) {
            actionListener.onDelete(selected);
        }
        return true;
    }

    @Override
    public final void refresh() {
        callback.refreshItems();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.delete);
        mode.setTitle(String.valueOf(state.selection.size()));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.action_delete) {
            return false;
        }
        if (requestContactsPermission()) {
            mode.finish();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        state.selection.clear();
        state.actionMode = null;
        state.phase = 1;
        refresh();
    }
}
