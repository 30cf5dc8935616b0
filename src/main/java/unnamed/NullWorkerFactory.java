/*
 * Shared factory that never creates a worker: createWorker returns null for every class name and
 * set of parameters.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class NullWorkerFactory extends WorkerCreator {
    public static final NullWorkerFactory INSTANCE = new NullWorkerFactory();

    @Override
    public final BackgroundWorker createWorker(Context context, String str, WorkerParameters workerParameters) {
        return null;
    }
}
