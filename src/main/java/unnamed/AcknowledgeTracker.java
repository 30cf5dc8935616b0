package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Purchase tokens already acknowledged, and the elapsedRealtime of the last acknowledgement
 * attempt per token.
 */
public final class AcknowledgeTracker {
    public final HashMap<String, Long> lastAttempts = new HashMap<>();
    public final HashSet<String> acknowledged = new HashSet<>();
}
