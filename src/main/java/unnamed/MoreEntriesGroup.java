package unnamed;

import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;

/**
 * The call log's last row when the page limit cut rows off: load more.
 */
public final class MoreEntriesGroup extends CallLogGroup {
    public MoreEntriesGroup(CallLogEntry callLogEntry) {
        super(callLogEntry);
    }
}
