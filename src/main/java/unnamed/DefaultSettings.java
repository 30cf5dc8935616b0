/*
 * Holds the default setting level as a shared constant.
 */
package unnamed;

public abstract class DefaultSettings {
    public static final SettingLevel DEFAULT_LEVEL = SettingLevel.DEFAULT;

    static {
        int level = LevelConstants.LEVEL;
    }
}
