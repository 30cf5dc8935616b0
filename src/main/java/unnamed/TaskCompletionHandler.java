/*
 * Serves two roles, and each reads its untyped fields as different classes. As an error listener,
 * it completes a task source with the error or with a stored result, and may first start a worker
 * thread and wait up to two seconds. As a track info factory, it builds one AudioTrackInfo per
 * track of a group from a selector, parameters and a per-group int array. An instance therefore
 * works only with the method that matches the objects it was constructed with; the other method
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskCompletionHandler implements TrackInfoFactory, ErrorListener {
    public final Object task;
    public final Object completionSource;
    public final boolean waitForResult;
    public final Object result;

    public TaskCompletionHandler(boolean waitForResult, Object task, Object completionSource, Object result) {
        this.task = task;
        this.completionSource = completionSource;
        this.waitForResult = waitForResult;
        this.result = result;
    }

    @Override
    public void onError(Exception error) {
        CompletionTask task = (CompletionTask) this.task;
        TaskCompletionSource _tcs = (TaskCompletionSource) this.completionSource;
        boolean waitForResult = this.waitForResult;
        TaskResult result = (TaskResult) this.result;
        // A non-null error fails the source and skips both the wait and the result; the try
        // variant does not throw if the source is already complete.
        if (error != null) {
            _tcs.trySetException(error);
            return;
        }

        if (waitForResult) {
            CountDownLatch latch = new CountDownLatch(1);
            // The latch is handed to a new thread that runs the task.
            new Thread(new DispatchRunnable3(0, task, latch)).start();
            ExecutorService executor = BackgroundExecutors.shared;
            boolean interrupted = false;
            try {
                // Wait up to two seconds; after an interrupt, keep waiting for the remaining time
                long timeoutNs = 2000000000L;
                long endTime = System.nanoTime() + 2000000000L;
                while (true) {
                    try {
                        latch.await(timeoutNs, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                        // Waiting continues for whatever time is left: an interrupt after 0.5
                        // seconds leaves about 1.5e9 nanoseconds, and the interrupt flag is
                        // restored in the finally block.
                        timeoutNs = endTime - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        // The result is set whether or not the latch reached zero before the timeout.
        _tcs.trySetResult(result);
    }

    @Override
    public EmptyLists buildItems(final int i, final TrackGroup trackGroup, int[] mixedMimeTypeAdaptationSupport) {
        AudioTrackSelector selector = (AudioTrackSelector) this.task;
        SelectorCallback callback = new SelectorCallback(selector);
        SelectorParameters override = (SelectorParameters) this.completionSource;
        // The group index i selects this group's entry in the int array, and that entry is passed
        // to every track.
        int trackType = ((int[]) this.result)[i];
        ListBuilder builder = ImmutableItemList.builder();
        for (int i2 = 0; i2 < trackGroup.length; i2++) {
            // The int array must have at least trackGroup.length entries, since entry i2 goes to
            // track i2; all tracks share the single callback built above.
            builder.addElement(new AudioTrackInfo(i, trackGroup, i2, override, mixedMimeTypeAdaptationSupport[i2], this.waitForResult, callback, trackType));
        }
        return builder.build();
    }
}
