package unnamed;

import android.content.Context;

/**
 * What the spam list worker needs besides the API: the context, the preference store and the
 * notification helper it posts the "list updated" notification with.
 */
public final class WorkerDependencies {
    public final Context context;
    public final BlockFilterPreferences preferences;
    public final NotificationHelper analytics;

    public WorkerDependencies(Context context, BlockFilterPreferences preferences, NotificationHelper analytics) {
        this.context = context;
        this.preferences = preferences;
        this.analytics = analytics;
    }
}
