/*
 * Names worker threads with a fixed prefix and a per-factory counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean useTaskPrefix;
    public final AtomicInteger threadCounter;

    public WorkerThreadFactory(boolean useTaskPrefix) {
        this.useTaskPrefix = useTaskPrefix;
        this.threadCounter = new AtomicInteger(0);
    }

    @Override public final Thread newThread(Runnable runnable) {
        // Throws NullPointerException at once for a null task.
        runnable.getClass();
        String prefix = this.useTaskPrefix ? "WM.task-" : "androidx.work-";
        // The atomic counter gives each thread a distinct number starting at 1, e.g. "WM.task-1"
        // then "WM.task-2", even when threads are created concurrently.
        return new Thread(runnable, StringUtils3.newBuilder(prefix).append(threadCounter.incrementAndGet()).toString());
    }
}
