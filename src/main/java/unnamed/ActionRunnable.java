/*
 * Wraps an rb owner and a Runnable so they can be run later: run passes both to the static method
 * c when mode is 0, and to d for any other mode.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int mode;
    public final com.ironsource.rb owner;
    public final Runnable task;

    public ActionRunnable(com.ironsource.rb owner, Runnable runnable, int i) {
        this.mode = i;
        this.owner = owner;
        this.task = runnable;
    }

    public final void run() {
        int i = this.mode;
        Runnable runnable = this.task;
        com.ironsource.rb target = this.owner;
        // Only 0 is tested, so every other mode value, negative ones included, takes the default
        // branch.
        switch (i) {
            case 0:
                com.ironsource.rb.c(target, runnable);
                return;
            default:
                com.ironsource.rb.d(target, runnable);
                return;
        }
    }
}
