/*
 * Pairs an intent with a new TaskCompletionSource, so whoever handles the intent can complete a
 * task that another party waits on.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTaskHolder {
    public final Intent intent;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();

    public IntentTaskHolder(Intent intent2) {
        intent = intent2;
    }
}
