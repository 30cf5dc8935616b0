/*
 * Pairs an Android Context with a name and exposes a static map shared across the process.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ContextStore {
    public final Context context;
    public final String name;
    public static final HashMap instances = new HashMap<>();

    public ContextStore(Context context, String name) {
        super();
        this.context = context;
        this.name = name;
    }
}
