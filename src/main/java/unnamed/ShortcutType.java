package unnamed;

/**
 * The app shortcuts, by the name sent in KEY_APP_SHORTCUT. The ordinal picks the target: 0 settings,
 * 1 block list, 2 block-settings page, 3 search. resultType is the analytics parameter.
 */
public enum ShortcutType implements NavigationEvent {
    SETTINGS(new ShortcutParam("Settings")),
    BLOCK_LIST(new ShortcutParam("BlockList")),
    BLOCK_SETTINGS(new ShortcutParam("BlockSettings")),
    SEARCH(new ShortcutParam("Search"));

    public final EventParam resultType;

    ShortcutType(EventParam resultType) {
        this.resultType = resultType;
    }

    static final class ShortcutParam implements EventParam {
        final String value;

        ShortcutParam(String value) {
            this.value = value;
        }

        @Override
        public int getKey() {
            return 3;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
