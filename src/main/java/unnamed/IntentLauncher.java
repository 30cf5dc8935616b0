package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

// Starts an activity; when no app handles the intent, runs the failure callback instead.
public final class IntentLauncher {

    public static void launch(Intent intent, Context context, Runnable onFailure) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            onFailure.run();
        }
    }
}
