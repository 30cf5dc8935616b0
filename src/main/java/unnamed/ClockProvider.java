package unnamed;

import java.time.Clock;

/**
 * The clock the app reads the current time from.
 */
public final class ClockProvider {
    public static Clock clock = Clock.systemDefaultZone();

    private ClockProvider() {
    }
}
