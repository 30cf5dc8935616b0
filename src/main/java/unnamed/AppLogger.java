package unnamed;

import android.util.Log;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * App logging: errors go to logcat and, while crash reporting is enabled, to the crash reporter.
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";

    /**
     * True while the app has crash reporting switched on (set by enable() and init(), cleared with the
     * settings switch under the class lock).
     */
    public static boolean enabled;

    private BlockFilterPreferences preferences;

    private AppLogger() {
    }

    /**
     * The instance ConsentManager holds: its init() applies the stored pref_bug_tracking.
     */
    public AppLogger(BlockFilterPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Applies pref_bug_tracking (written from the consent SDK) to crash reporting.
     */
    public void init() {
        if (preferences.getBooleanPrefFromResource(R.string.pref_bug_tracking, R.bool.pref_default_bug_tracking)) {
            enable();
        } else {
            CrashReporter.getInstance().setCollectionEnabled(false);
            synchronized (AppLogger.class) {
                enabled = false;
            }
        }
    }

    /**
     * True while crash reporting collects reports.
     */
    public static boolean isEnabled() {
        return CrashReporter.getInstance().isCollectionEnabled();
    }

    /**
     * Turns crash reporting on (settings switch pref_bug_tracking).
     */
    public static void enable() {
        CrashReporter.getInstance().setCollectionEnabled(true);
        synchronized (AppLogger.class) {
            enabled = true;
        }
    }

    public static void error(Throwable error) {
        error(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
        recordError(error);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void logError(Throwable error) {
        error(error);
    }

    public static void logError(String tag, String message, Throwable error) {
        error(tag, message, error);
    }

    public static void logException(Throwable error) {
        error(error);
    }

    public static void recordException(Throwable error) {
        recordError(error);
    }

    public static void recordError(Throwable error) {
        if (isEnabled()) {
            CrashReporter.getInstance().core.recordException(error, new java.util.HashMap<>());
        }
    }

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void d(Throwable error) {
        Log.d(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }
}
