package unnamed;

import com.evlavo.kontaktkarte.dialer.model.PostCallData;

/**
 * Whether a finished call shown in the post-call overlay is reported: only with valid terms,
 * supported data, a known call type and tracking allowed.
 */
public final class CallLogPolicy {

    private CallLogPolicy() {
    }

    public static boolean shouldLog(PostCallData data, BlockFilterPreferences preferences) {
        return data.isTermsValid() && data.isSupported() && data.getCallType() != null
                && preferences.getBooleanPrefFromResource(com.evlavo.kontaktkarte.dialer.R.string.pref_tracking,
                        com.evlavo.kontaktkarte.dialer.R.bool.pref_default_tracking);
    }
}
