/*
 * Holds only a shared log tag built from the WorkForegroundRunnable name.
 */
package unnamed;

public abstract class WorkForegroundTag {
   public static final String TAG = LogTagFactory.createTag("WorkForegroundRunnable");
}
