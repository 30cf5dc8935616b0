package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs the given runnable when a task completes, whatever its outcome.
 */
public final class CompletionListener implements OnCompleteListener {
    public final Runnable runnable;
    public final int kind;

    public CompletionListener(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        runnable.run();
    }
}
