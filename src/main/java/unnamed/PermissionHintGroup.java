package unnamed;

import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;

/**
 * The call log's first row while READ_CONTACTS is missing: the permission hint.
 */
public final class PermissionHintGroup extends CallLogGroup {
    public PermissionHintGroup(CallLogEntry callLogEntry) {
        super(callLogEntry);
    }
}
