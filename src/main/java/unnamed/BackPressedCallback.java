/*
 * Routes back presses so that an open start drawer in MainActivity is closed first; the press goes
 * on only when the drawer is already closed.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

/**
 * Back handling of an activity. Kind 3 (MainActivity): an open drawer is closed; otherwise the
 * activity goes back as usual.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackPressedCallback(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        MainActivity activity = (MainActivity) target;
        DrawerLayout drawer = (DrawerLayout) activity.views.drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        // The callback is disabled while re-dispatching so the dispatcher skips it and passes the
        // press to the next handler or the default behaviour; otherwise the press would loop
        // straight back here. Re-enabling it catches the next press.
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
