/*
 * Static wrappers that pass the caller's tag, message and optional throwable straight to
 * android.util.Log at debug, warning or error level. The private constructor blocks instances.
 */
package de.evlavo.cdand.util;

import android.util.Log;

/**
 * Logcat logging with a caller-given tag.
 */
public final class Logging {

    private Logging() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
