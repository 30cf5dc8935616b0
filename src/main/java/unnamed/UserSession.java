package unnamed;

public final class UserSession {
    public final BlockFilterPreferences store;

    public UserSession(BlockFilterPreferences blockFilterPreferences) {
        this.store = blockFilterPreferences;
    }

    /**
     * Reads the preference on every call; nothing is cached here.
     */
    public final String getUserId() {
        return this.store.getStringPref("userId");
    }
}
