package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Intent helpers.
 */
public final class DataConverters {

    private DataConverters() {
    }

    /**
     * Starts the intent; when no activity handles it, onFailure runs instead. Returns 1 when the
     * intent was started, 0 otherwise.
     */
    public static int launchIntent(Intent intent, Context context, Runnable onFailure) {
        try {
            context.startActivity(intent);
            return 1;
        } catch (ActivityNotFoundException e) {
            onFailure.run();
            return 0;
        }
    }

    /**
     * Puts an enum as its name; a null value puts nothing.
     */
    public static void putEnumExtra(Intent intent, String key, Enum<?> value) {
        if (value != null) {
            intent.putExtra(key, value.name());
        }
    }
}
