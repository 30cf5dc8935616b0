package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * What the main screen's FAB does on the current page; iconRes View.NO_ID hides it.
 */
public enum DisplayMode {
    OPEN_NUMPAD(R.drawable.ic_dialpad),
    SAVE_CONTACT(R.drawable.ic_person_add),
    NOT_DISPLAYED(View.NO_ID);

    public final int iconRes;

    DisplayMode(int iconRes) {
        this.iconRes = iconRes;
    }
}
