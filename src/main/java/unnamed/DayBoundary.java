package unnamed;

import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * The start of today in the device's zone; call-log groups after it get the "today" header.
 */
public final class DayBoundary {
    public static final ZoneId zone = ZoneId.systemDefault();
    public ZonedDateTime startOfToday;
}
