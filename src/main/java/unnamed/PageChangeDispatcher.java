package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.view.main.FabLayout;
import com.evlavo.kontaktkarte.dialer.view.main.TabView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * A single callback type whose behaviour depends on kind. 0 fans events out to a list of
 * callbacks, 1 refreshes a PagedView, and any other kind drives the MainActivity tabs and FAB.
 */
public final class PageChangeDispatcher extends PageChangeCallback {

    public final int kind;
    public final Object target;

    /**
     * Kind 0 with an empty callback list of initial capacity 3.
     */
    public PageChangeDispatcher() {
        super();

        this.kind = 0;
        this.target = new ArrayList(3);
    }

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
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    // The size is read once. Callbacks must not add or remove entries during
                    // dispatch; a ConcurrentModificationException is reported and not rethrown.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((PageChangeCallback) arrayList.get(i)).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    ErrorLogger.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            // Kind 1 ignores scroll offsets.
            case 2:
                ((TabView) ((MainActivity) target).views.tabView).setScrollPosition(position, positionOffset);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        int i = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    while (i < size) {
                        ((PageChangeCallback) arrayList.get(i)).onPageSelected(position);
                        i++;
                    }
                } catch (ConcurrentModificationException e) {
                    ErrorLogger.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 1:
                ((PagedView) target).update(false);
                return;
            default:
                // Every kind other than 0 and 1 lands here. position must be a valid
                // BlockSettingsScreen ordinal, otherwise values()[position] throws.
                MainActivity mainActivity = (MainActivity) target;

                BlockSettingsScreen screen = BlockSettingsScreen.values()[position];
                // When the screen changes, an active selection is cleared and its adapter
                // refreshed. The state is set to 1 before the action mode finishes.
                if (mainActivity.currentScreen != screen) {
                    SelectionMode selection = mainActivity.actionModeState;
                    if (selection != null) {
                        ((SparseBooleanArray) selection.selectedItems).clear();
                        ((SelectableAdapter) selection.listAdapter).refresh();

                        selection.state = 1;
                        ((ActionMode) selection.actionMode).finish();
                    }
                }
                screen = BlockSettingsScreen.values()[position];
                StringBuilder sb = new StringBuilder();
                sb.append("MainScreen Fragment selected: ");
                sb.append(mainActivity.getString(screen.titleRes));
                AppLogger.logMessage(sb.toString());
                mainActivity.currentScreen = screen;
                ((TabView) mainActivity.views.tabView).setSelectedTab(position);

                // Update FAB icon for the selected screen
                FabLayout fabLayout = (FabLayout) mainActivity.views.fabLayout;
                int ordinal = mainActivity.currentScreen.ordinal();
                FabMode mode;
                // Ordinals 0 and 4 hide the FAB, 3 shows save contact, and all others open the
                // numpad.
                if (ordinal != 0) {
                    if (ordinal == 3) {
                        mode = FabMode.SAVE_CONTACT;
                    } else if (ordinal != 4) {
                        mode = FabMode.OPEN_NUMPAD;
                    } else {
                        mode = FabMode.NOT_DISPLAYED;
                    }
                } else {
                    mode = FabMode.NOT_DISPLAYED;
                }
                fabLayout.updateMode(mode);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int i = this.kind;
        int i2 = 0;
        Object target = this.target;
        switch (i) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    while (i2 < size) {
                        ((PageChangeCallback) arrayList.get(i2)).onPageScrollStateChanged(state);
                        i2++;
                    }
                } catch (ConcurrentModificationException e) {
                    ErrorLogger.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 1:
                ((PagedView) target).update(false);
                return;
            default:
                // Scroll state changes have no effect for the MainActivity kind.
                View view = ((MainActivity) target).views.tabView;
                return;
        }
    }
}
