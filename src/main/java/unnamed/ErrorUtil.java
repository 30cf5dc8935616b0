package unnamed;

import android.util.Log;

/**
 * Reports an unexpected value; the caller goes on without it.
 */
public final class ErrorUtil {

    private ErrorUtil() {
    }

    public static void reportError(Object value, String message) {
        Log.e("ErrorUtil", message + value);
    }
}
