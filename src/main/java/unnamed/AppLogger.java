package unnamed;

import android.util.Log;

/**
 * App logging: errors go to logcat and, while crash reporting is enabled, to the crash reporter.
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    /**
     * True while crash reporting collects reports.
     */
    public static boolean isEnabled() {
        return CrashReporter.getInstance().isCollectionEnabled();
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
