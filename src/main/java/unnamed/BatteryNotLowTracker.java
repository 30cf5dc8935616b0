/*
 * Holds only a shared logging tag made with Logger.makeTag.
 */
package unnamed;

public abstract class BatteryNotLowTracker {
    public static final String TAG = Logger.makeTag("BatteryNotLowTracker");
}
