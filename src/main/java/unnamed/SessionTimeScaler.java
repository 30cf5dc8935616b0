/*
 * Scales a session timer's timeout by a factor from tracker settings, then resets it when an
 * activity starts. applyTimeScale multiplies the current timeout and registers this object for
 * activity lifecycle callbacks. onActivityStarted then calls restoreTimeout, which unregisters the
 * callbacks and sets the timeout to the timer's current snapshot value. With a scale of exactly
 * 1.0, both methods do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class SessionTimeScaler implements Application.ActivityLifecycleCallbacks {
    public final double scale;
    public final SessionTracker owner;

    public SessionTimeScaler(SessionTracker owner, TrackerHolder tracker) {
        super();
        this.owner = owner;
        TrackerConfig config = tracker.config;
        Extras extras = config.settings.extras;
        SchedulerWrapper key = TrackerKeys.timeScale;
        Object value = extras.values.get(key);
        // A missing time-scale entry defaults to 1.0. A stored value that is not a Number makes
        // the cast throw ClassCastException.
        this.scale = ((Number) (value == null ? Double.valueOf(1.0) : value)).doubleValue();
    }

    public final void applyTimeScale(Context context) {
        double scale = this.scale;
        // Exact comparison with 1.0. Example: a scale of 2.0 turns a timeout of 30000 into 60000,
        // and 0.5 turns it into 15000.
        if (scale != 1.0) {
            Context applicationContext = context.getApplicationContext();
            // The cast needs getApplicationContext() to return an Application, or it throws
            // ClassCastException.
            Application application = (Application) applicationContext;
            application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this);
            SessionTracker owner = this.owner;
            // The tracker is held weakly. If it has been collected, the session is reset and no
            // timeout changes, though the callbacks stay registered.
            TrackerHolder holder = (TrackerHolder) ((WeakReference) owner.trackerRef).get();
            if (holder == null) {
                owner.resetSession();
                return;
            }
            SessionTimer timer = holder.getTracker();
            if (timer != null) {
                long timeout;
                // The timeout is read under the timer's lock, but setTimeout runs after that lock
                // is released.
                synchronized (timer.lock) {
                    timeout = timer.snapshot.value;
                }
                // The cast to long truncates toward zero, so 0.5 times 45 gives 22.
                timer.setTimeout((long) (((double) timeout) * scale));
                return;
            }
        }

    }

    public final void restoreTimeout(Context context) {
        double scale = this.scale;
        if (scale != 1) {
            Context applicationContext = context.getApplicationContext();
            ((Application) applicationContext).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this);
            SessionTracker owner = this.owner;
            TrackerHolder holder = (TrackerHolder) ((WeakReference) owner.trackerRef).get();
            if (holder == null) {
                owner.resetSession();
            } else {
                SessionTimer timer = holder.getTracker();
                if (timer != null) {
                    long timeout;
                    synchronized (timer.lock) {
                        timeout = timer.snapshot.value;
                    }

                    // Writes back the value just read from the snapshot, unchanged.
                    timer.setTimeout(timeout);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    // Restores the unscaled timeout once an activity starts.
    @Override
    public void onActivityStarted(Activity activity) {
        this.restoreTimeout((Context) activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
