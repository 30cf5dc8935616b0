/*
 * Contract for scheduling work after a delay, cancellable or queued.
 */
package unnamed;

public interface DelayedWorkScheduler {
    Cancellable schedule(long delay, DelayUnit delayUnit, Clock2 clock2);

    void enqueue(long delay, ResultWrapper resultWrapper);
}
