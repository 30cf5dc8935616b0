/*
 * Sends its runnable to the wrapper's executor inside a QueuedRunnable, together with the buffered
 * stream data, and uses rank only to choose the QueuedRunnable's third argument.
 */
package unnamed;

public final class DispatchRunnable7 implements Runnable {
    public final int rank;
    public final ExecutorWrapper wrapper;
    public final Runnable runnable;
    public final BufferedStreamData bufferedStreamData;

    public DispatchRunnable7(ExecutorWrapper wrapper, Runnable runnable, BufferedStreamData bufferedStreamData, int rank) {
        this.rank = rank;
        this.wrapper = wrapper;
        this.runnable = runnable;
        this.bufferedStreamData = bufferedStreamData;
    }

    @Override
    public void run() {
        final int rank = this.rank;
        final BufferedStreamData bufferedStreamData = this.bufferedStreamData;
        final Runnable runnable = this.runnable;
        final ExecutorWrapper wrapper = this.wrapper;
        // The rank maps to QueuedRunnable's third argument as 0 to 0, 1 to 2, and any other value
        // to 1, so the values for ranks 1 and 2 are swapped.
        switch (rank) {
            case 0:
                wrapper.executor.execute(new QueuedRunnable(runnable, bufferedStreamData, 0));
                return;
            case 1:
                wrapper.executor.execute(new QueuedRunnable(runnable, bufferedStreamData, 2));
                return;
            default:
                wrapper.executor.execute(new QueuedRunnable(runnable, bufferedStreamData, 1));
                break;
        }
    }
}
