package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.fabmenu.FabMenu;

/**
 * Click on a FAB menu button: collapses the menu and runs the button's action.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final FabMenu menu;
    public final Runnable action;

    public ButtonClickListener(FabMenu menu, Runnable action) {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        menu.animateToggle(false);
        action.run();
    }
}
