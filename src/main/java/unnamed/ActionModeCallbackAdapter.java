/*
 * Bridges a platform ActionMode to an app ActionModeCallback while recording the mode's state on
 * the hosting activity. The kind chosen at construction picks the host: 0 means the activity is a
 * ListActivity, and any other value means a MainActivity whose navigation drawer is also locked
 * while the mode lives. onCreateActionMode publishes the state and forwards to the callback.
 * onDestroyActionMode clears the state and forwards, so the activity's field is non-null only
 * between those two calls.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evlavo.kontaktkarte.dialer.controller.InAppBillingActivity;
import com.evlavo.kontaktkarte.dialer.controller.ListActivity;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

public final class ActionModeCallbackAdapter implements ActionMode.Callback {
    public final InAppBillingActivity activity;
    public final ActionModeCallback callback;

    public final ActionModeState state;

    /**
     * Selects the host branch, and the activity passed in must match it, since the methods cast
     * without checking.
     */
    public final int kind;

    public ActionModeCallbackAdapter(InAppBillingActivity controller, ActionModeCallback callback, ActionModeState handler, int src)
    {
        super();
        kind = src;
        activity = controller;
        state = handler;
        this.callback = callback;
    }

    public void dispatchDestroyActionMode(final ActionMode mode)
    {
        callback.onDestroyActionMode(mode);
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item)
    {
        return callback.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu)
    {
        switch (kind)
        {
            default:
            {
                final MainActivity mainActivity = (MainActivity) activity;
                mainActivity.actionModeState = state;
                ((DrawerLayout) mainActivity.views.drawerLayout).setDrawerLockMode(1);
                callback.onCreateActionMode(mode, menu);
                // Returns true whatever the callback returned, so the mode is always started.
                return true;
            }
            case 0:
            {
                ((ListActivity) activity).actionMode = state;
                callback.onCreateActionMode(mode, menu);
                return true;
            }
        }
    }

    @Override
    public void onDestroyActionMode(final ActionMode actionMode)
    {
        switch (kind)
        {
            default:
            {
                final MainActivity mainActivity = (MainActivity) activity;
                mainActivity.actionModeState = null;
                ((DrawerLayout) mainActivity.views.drawerLayout).setDrawerLockMode(0);
                dispatchDestroyActionMode(actionMode);
                break;
            }
            case 0:
                {
                    ((ListActivity) activity).actionMode = null;
                    dispatchDestroyActionMode(actionMode);
                    break;
                }
        }
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu)
    {
        // Returning false tells the platform the menu was not changed, so nothing is refreshed
        // here.
        return false;
    }
}
