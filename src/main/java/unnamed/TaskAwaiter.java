/*
 * Blocks the calling thread until a Play services Task finishes or a timeout passes, then turns
 * the task's state into a return or an exception.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {
    public static final ExecutorService executor;

    static {
        AtomicLong threadCounter = new AtomicLong(1);
        // One worker thread and an unbounded queue, so DiscardPolicy drops a task silently only
        // when it is rejected, which happens after shutdown.
        ExecutorService delegateSvc = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(), new ThreadNameFactory(threadCounter), new java.util.concurrent.ThreadPoolExecutor.DiscardPolicy());
        ExecutorService svc = Executors.unconfigurableExecutorService(delegateSvc);

        Runtime runtime = Runtime.getRuntime();
        ShutdownRunnable task = new ShutdownRunnable(svc, 1);

        runtime.addShutdownHook(new Thread(task, "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));

        executor = svc;
    }

    public static void awaitTask(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);

        LatchReleaser continuation = new LatchReleaser(latch, 25);

        // Continuations run on this executor, not the main thread, so waiting on the main thread
        // does not block the latch release.
        task.continueWith(executor, continuation);

        // The main thread waits 3000 ms and other threads 4000 ms. The await result is ignored,
        // and the task state below decides the outcome.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            latch.await(3000, TimeUnit.MILLISECONDS);
        } else {
            latch.await(4000, TimeUnit.MILLISECONDS);
        }
        if (task.isSuccessful()) {
            task.getResult();
            return;
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        // Reached only when the task is still incomplete after the wait.
        throw new TimeoutException();
    }
}
