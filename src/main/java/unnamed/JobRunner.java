/*
 * Runs a job from a Bundle of extras with a Callback, returning an int.
 */
package unnamed;

import android.os.Bundle;

public interface JobRunner {
    int onRunJob(Bundle extras, Callback callback);
}
