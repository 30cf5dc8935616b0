package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

/**
 * Checks on the data shown after a call.
 */
public final class PostCallDataChecks {

    private PostCallDataChecks() {
    }

    /**
     * True when a local or remote contact names the caller.
     */
    public static boolean hasCallerInfo(NumberData data) {
        return data.hasLocalContact() || data.hasRemoteContact();
    }
}
