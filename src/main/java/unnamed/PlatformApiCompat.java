/*
 * Static one-call wrappers around Android platform APIs: measurement source registration, the
 * pending-intent background activity start mode, broadcast identity sharing, a namespaced
 * JobScheduler and sending a broadcast with an options Bundle. Each wrapper simply forwards to the
 * platform method.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class PlatformApiCompat {

    /**
     * Both registration wrappers make the same call, with a null input event.
     */
    public static void registerAttributionSourceFallback(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver<Object, Exception> outcomeReceiver) {
        manager.registerSource(uri, null, executor, outcomeReceiver);
    }

    public static void registerAttributionSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver<Object, Exception> outcomeReceiver) {
        manager.registerSource(uri, null, executor, outcomeReceiver);
    }

    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        // Fixed mode 1. Use setBackgroundActivityStartMode to pass any other value.
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void setBackgroundActivityStartMode(ActivityOptions options, int backgroundActivityStartMode) {
        options.setPendingIntentBackgroundActivityStartMode(backgroundActivityStartMode);
    }

    public static ActivityOptions allowBackgroundActivityStartAlways(ActivityOptions options) {
        // Same as above but with fixed mode 3, and it returns the options for chaining.
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static JobScheduler jobSchedulerForWork(JobScheduler jobScheduler) {
        // The returned scheduler works only with jobs in this namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // A null receiver permission means receivers need no permission to get the broadcast.
        context.sendBroadcast(
                intent,
                /* receiverPermission= */ null,
                options);
    }
}
