/*
 * Marks its target stopped under the target's monitor, then calls onStopped outside that lock.
 */
package unnamed;

public final class StopController {
    public final StopTarget target;

    public StopController(StopTarget target) {
        this.target = target;
    }

    public final void stop() {
        synchronized (target) {
            target.stopped = true;
        }
        target.onStopped();
    }
}
