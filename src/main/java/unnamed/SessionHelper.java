package unnamed;

/**
 * Counts the app sessions in the preference store ("sessionCount"), one per start of MainActivity.
 */
public final class SessionHelper {
    public final BlockFilterPreferences preferences;

    public SessionHelper(BlockFilterPreferences preferences) {
        this.preferences = preferences;
    }

    public void startSession() {
        preferences.putIntPref(preferences.getIntPref("sessionCount") + 1, "sessionCount");
    }
}
