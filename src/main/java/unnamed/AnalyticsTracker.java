/*
 * Sends named analytics events to Firebase Analytics, each with string parameters built from
 * EventParam objects, and writes the same event as one debug log line. Collection is switched on
 * or off once, in the constructor, from the tracking preference read through
 * BlockFilterPreferences. Both SMS methods go through logEvent. logEvent skips null parameters and
 * shortens long values before it builds the log line and the Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.util.Logging;

public final class AnalyticsTracker {
    public final BlockFilterPreferences prefs;
    public final FirebaseAnalytics analytics0;

    public AnalyticsTracker(Context context, BlockFilterPreferences prefs) {
        this.prefs = prefs;
        this.analytics0 = FirebaseAnalytics.getInstance(context);
        this.analytics0.setAnalyticsCollectionEnabled(prefs.getBooleanPrefFromResource(R.string.pref_tracking, R.bool.pref_default_tracking));
    }

    /**
     * Null entries in params are skipped, so callers may pass optional parameters directly. A
     * 150-character value is stored as its first 97 characters plus "...", 100 characters in all.
     */
    public void logEvent(EventName eventName0, EventParam... params) {
        Bundle bundle = new Bundle();
        StringBuilder builder = new StringBuilder(eventName0.eventName);
        for (EventParam param : params) {
            if (param != null) {
                String value = param.getValue();
                // long values are cut to 100 characters
                if (value != null && value.length() > 100)
                    value = value.substring(0, 97) + "...";
                String key = ParamKeys.normalize(param.getKey());
                bundle.putString(key, value);
                builder.append(", " + ParamKeys.normalize(param.getKey()) + ":" + value);
            }
        }
        Logging.d("g91", builder.toString());
        this.analytics0.logEvent(eventName0.eventName, bundle);
    }

    /**
     * A canned SMS reply that went out, as its constant name under the reply's key.
     */
    public void trackSmsReply(final TrackingValue value) {
        logEvent(EventName.SEND_SMS, AnalyticsEvent.CLICKED, new EventParam() {
            @Override
            public int getKey() {
                return value.getKey().paramKey;
            }

            @Override
            public String getValue() {
                return value.getValue();
            }
        });
    }

    public void trackSmsSent() {
        logEvent(EventName.SEND_SMS, AnalyticsEvent.SENT);
    }
}
