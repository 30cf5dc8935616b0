package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Styleable attribute sets of the settings rows (res/values/attrs_prefs2.xml), read by index.
 */
public final class PreferenceAttributes {
    /** 0 background color, 1 icon, 2 show the pro hint. */
    public static final int[] COLORED_ICON = R.styleable.ColoredIconPreference;
    /** 0 label of the grant button. */
    public static final int[] MISSING_PERMISSION = R.styleable.MissingPermissionPreference;

    private PreferenceAttributes() {
    }
}
