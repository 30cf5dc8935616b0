/*
 * Turns a past instant into locale text relative to the current clock, counted in whole minutes.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.time.Instant;

/**
 * "5 minutes ago" style text of a past moment.
 */
public final class RelativeTimeFormatter {
    private RelativeTimeFormatter() {
    }

    public static String format(Context context, Instant instant) {
        // The span is floored to minutes: an instant 90 seconds old gives "1 minute ago".
        return DateUtils.getRelativeTimeSpanString(instant.toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
