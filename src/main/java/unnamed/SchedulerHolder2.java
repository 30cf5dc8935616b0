/*
 * Holds one shared SchedulerWrapper built on Schedulers.DEFAULT and created once when the class
 * loads.
 */
package unnamed;

public abstract class SchedulerHolder2 {

    public static final SchedulerWrapper defaultScheduler = new SchedulerWrapper(Schedulers.DEFAULT, 15);
}
