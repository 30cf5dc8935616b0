/*
 * Enumerates screen names sent as one analytics event parameter; every constant answers getKey
 * with 7 and returns its label from both getValue and toString.
 */
package unnamed;

public enum AnalyticsScreen implements EventParam {
    APP_SHORTCUT("AppShortcut"),
    BLOCK_LIST("BlockList"),
    BLOCK_SETTINGS("BlockSettings"),
    CALL_LOG("CallLog"),
    CALL_INTERCEPTOR("CallInterceptor"),
    CONTACTS("Contacts"),
    DEEP_LINKING("DeepLinking"),
    /**
     * Shares the label "DeepLinking" with DEEP_LINKING, and DETAIL_PAGE_INLINE_ELEMENT shares
     * "DetailPage", so the reported values cannot tell these pairs apart.
     */
    DEEP_LINKING_INLINE_ELEMENT("DeepLinking"),
    DETAIL_PAGE("DetailPage"),
    DETAIL_PAGE_INLINE_ELEMENT("DetailPage"),
    NAVIGATION_DRAWER_ITEM("NavigationDrawerItem"),
    NUM_PAD("NumPad"),
    POST_CALL_OVERLAY("PostcallOverlay"),
    POSTCALL_TIMED_OVERLAY("PostCallTimedOverlay"),
    PRECALL_OVERLAY("PrecallOverlay"),
    USER_CONTENT("UserContent"),
    SEARCH("Search"),
    SEARCH_BAR("SearchBar"),
    SPEED_DIAL("SpeedDial"),
    SETTINGS("Settings"),
    TEXT_SELECTION_TOOLBAR("TextSelectionToolbar"),
    TOUR("Tour"),
    WHITE_LIST("WhiteList");

    public final String label;

    AnalyticsScreen(String label) {
        this.label = label;
    }

    @Override
    public final String getValue() {
        return this.label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override
    public final int getKey() {
        return 7;
    }
}
