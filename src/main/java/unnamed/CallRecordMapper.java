package unnamed;

import com.evlavo.kontaktkarte.dialer.model.PostCallData;

/**
 * The caller as the post-call report names it: the provider of the caller's data, or UNKNOWN.
 */
public final class CallRecordMapper {

    public de.evlavo.cdand.model.Directory map(PostCallData data) {
        return data.getProvider() != null ? data.getProvider() : de.evlavo.cdand.model.Directory.UNKNOWN;
    }
}
