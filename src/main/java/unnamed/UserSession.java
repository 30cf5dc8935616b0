package unnamed;

import java.util.UUID;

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

    /**
     * Stores a new random id only when none exists or it is empty, so an existing id survives.
     */
    public final void ensureUserId() {
        if (StringUtil.isNullOrEmpty(this.store.getString("userId"))) {
            this.store.putString("userId", UUID.randomUUID().toString());
        }
    }
}
