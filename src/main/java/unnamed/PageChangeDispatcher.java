/*
 * Routes ViewPager2 page events to MainActivity's tab view, action mode state and floating action
 * button. Scroll progress reaches the tab view only for kind 2. Page selection runs the same
 * branch for every kind, so the target must be a MainActivity whatever the kind. It ends any
 * action mode when the screen changes, logs the selection, updates currentScreen and the tabs,
 * then picks the FAB mode from the new screen.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.view.main.FabLayout;
import com.evlavo.kontaktkarte.dialer.view.main.TabView;

/**
 * A single callback type whose behaviour depends on kind; kind 2 drives the MainActivity tabs and
 * FAB. (Kind 0, ViewPager2's own callback list, and kind 1, constructed nowhere, are removed.)
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {

    public final int kind;
    public final Object target;

    /**
     * target is cast to MainActivity on page selection regardless of kind.
     */
    public PageChangeDispatcher(Object target, int kind) {
        super();

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                ((TabView) ((MainActivity) target).views.tabView).onPageScrolled(position, positionOffset);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default:
                // position must be a valid BlockSettingsScreen ordinal, otherwise values()[position]
                // throws.
                MainActivity mainActivity = (MainActivity) target;

                BlockSettingsScreen screen = BlockSettingsScreen.values()[position];
                // Switching to a different screen ends any open action mode. It clears the
                // selection, refreshes the holder, sets phase to 1 and finishes the ActionMode.
                // Reselecting the current screen keeps it.
                if (mainActivity.currentScreen != screen) {
                    ActionModeState selection = mainActivity.actionModeState;
                    if (selection != null) {
                        ((SparseBooleanArray) selection.selection).clear();
                        ((SelectionHolder) selection.holder).refresh();

                        selection.phase = 1;
                        ((ActionMode) selection.actionMode).finish();
                    }
                }
                screen = BlockSettingsScreen.values()[position];
                StringBuilder sb = new StringBuilder();
                sb.append("MainScreen Fragment selected: ");
                // The log uses the screen's localized title string.
                sb.append(mainActivity.getString(screen.titleRes));
                AppLogger.logMessage(sb.toString());
                // currentScreen must be updated before the FAB mode below is derived from it.
                mainActivity.currentScreen = screen;
                ((TabView) mainActivity.views.tabView).onPageSelected(position);

                // Update FAB icon for the selected screen
                FabLayout fabLayout = (FabLayout) mainActivity.views.fabLayout;
                int ordinal = mainActivity.currentScreen.ordinal();
                DisplayMode mode;
                // Ordinals 0 and 4 hide the FAB, 3 shows save contact, and any other value shows
                // the numpad; e.g. selecting page 3 gives SAVE_CONTACT, and page 1 gives
                // OPEN_NUMPAD.
                if (ordinal != 0) {
                    if (ordinal == 3) {
                        mode = DisplayMode.SAVE_CONTACT;
                    } else if (ordinal != 4) {
                        mode = DisplayMode.OPEN_NUMPAD;
                    } else {
                        mode = DisplayMode.NOT_DISPLAYED;
                    }
                } else {
                    mode = DisplayMode.NOT_DISPLAYED;
                }
                fabLayout.updateMode(mode);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            default:
                View view = ((MainActivity) target).views.tabView;
                return;
        }
    }
}
