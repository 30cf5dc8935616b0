package unnamed;

import de.evlavo.cdand.model.Directory;

/**
 * Analytics parameter telling whether the number counts as spam and whether it is blocked (the
 * provider goes in its own parameter).
 */
public final class SpamParam {
    private SpamParam() {
    }

    public static EventParam create(boolean spam, Directory provider, boolean blocked) {
        String value = spam ? (blocked ? "SpamBlocked" : "Spam") : (blocked ? "Blocked" : "NoSpam");
        return new ValueParam(value, 11);
    }
}
