package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * The main screen's pages in pager order (the ordinal is the page index). titleRes is the value
 * stored for the start-screen preference, iconRes the tab icon.
 */
public enum BlockSettingsScreen {
    BLOCK_SETTINGS(R.string.prefStartScreenValueBlockSettings, R.drawable.ic_tab_block_settings),
    SPEED_DIAL(R.string.prefStartScreenValueSpeedDial, R.drawable.ic_tab_speed_dial),
    CALL_LOG(R.string.prefStartScreenValueCallLog, R.drawable.ic_tab_call_log),
    CONTACTS(R.string.prefStartScreenValueContacts, R.drawable.ic_tab_contacts);

    public final int titleRes;
    public final int iconRes;

    BlockSettingsScreen(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
