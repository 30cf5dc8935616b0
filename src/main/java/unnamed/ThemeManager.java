/*
 * Reads the theme preference and maps it onto AppCompat's process-wide default night mode, which
 * applies to every AppCompat activity in the process.
 */
package unnamed;

import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatDelegate;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Applies the theme chosen in settings (pref_theme_selection: "light", "dark" or "system").
 */
public final class ThemeManager {
    public final BlockFilterPreferences preferences;

    public ThemeManager(BlockFilterPreferences preferences) {
        this.preferences = preferences;
    }

    public void applyTheme(ContextWrapper context) {
        // Both the preference key and its fallback come from string resources, so the default
        // theme is whatever that resource holds.
        String theme = this.preferences.getStringPrefFromResources(R.string.pref_theme_selection, R.string.pref_default_theme_selection);
        if ("light".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("dark".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Any other stored value, including null or an unknown string, follows the system
            // setting; calling equals on the literal keeps a null value from throwing.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
