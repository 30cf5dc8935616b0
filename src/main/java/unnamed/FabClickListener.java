package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.fabmenu.FabMenu;

/**
 * Clicks of the FAB menu: kind 0 is the click catcher behind the open menu (collapses it), kind 1
 * the main button (toggles the menu).
 */
public final class FabClickListener implements View.OnClickListener {
    public final FabMenu menu;
    public final int kind;

    public FabClickListener(FabMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            menu.animateToggle(false);
        } else {
            menu.animateToggle(!menu.open);
        }
    }
}
