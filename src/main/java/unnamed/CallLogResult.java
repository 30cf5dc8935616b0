package unnamed;

import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import java.util.List;

/**
 * The call log entries found for one number; the list is empty when loading failed.
 */
public final class CallLogResult {
    public final NumberData numberData;
    public final List<CallLogEntry> entries;

    public CallLogResult(NumberData numberData, List<CallLogEntry> entries) {
        this.numberData = numberData;
        this.entries = entries;
    }
}
