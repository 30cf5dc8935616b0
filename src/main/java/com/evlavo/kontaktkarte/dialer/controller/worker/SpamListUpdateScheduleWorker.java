package com.evlavo.kontaktkarte.dialer.controller.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.evlavo.cdand.util.Logging;

import java.util.concurrent.TimeUnit;

import unnamed.BlockFilterPreferences;
import unnamed.CompletionListener;
import unnamed.DispatchRunnable6;
import unnamed.RemoteConfigDefaults;

/**
 * Periodic worker: each run enqueues a one-time spam list download that needs a connected network,
 * and also refreshes the remote config.
 */
public class SpamListUpdateScheduleWorker extends Worker {

  private static final String TAG = "SpamListUpdateScheduleWorker";

  public final BlockFilterPreferences preferences;
  public final RemoteConfigDefaults remoteConfig;

  public SpamListUpdateScheduleWorker(@NonNull Context context,
                                      @NonNull WorkerParameters workerParams,
                                      @NonNull BlockFilterPreferences preferences,
                                      @NonNull RemoteConfigDefaults remoteConfig) {
    super(context, workerParams);

    this.preferences = preferences;
    this.remoteConfig = remoteConfig;
  }

  @NonNull
  @Override
  public final Result doWork() {
    // constants
    final String uniqueUpdateWorkName = "spam_list_update";

    Context context = getApplicationContext();

    // The only requirement set here is NetworkType.CONNECTED.
    Constraints networkConstraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();

    // update list directly
    OneTimeWorkRequest updateSpamListRequest = new OneTimeWorkRequest.Builder(SpamListUpdateWorker.class)
        .setConstraints(networkConstraints)
        .addTag("spam_list_update")
        .build();

    WorkManager workManager = WorkManager.getInstance(context);
    // KEEP drops this request if work named "spam_list_update" is already pending or running, so
    // overlapping runs never queue a second download.
    workManager.enqueueUniqueWork(uniqueUpdateWorkName, ExistingWorkPolicy.KEEP, updateSpamListRequest);

    DispatchRunnable6 update = new DispatchRunnable6(context, preferences, remoteConfig, 23);
    // The runnable starts only after the remote config fetch completes. The worker still reports
    // success without waiting for it.
    remoteConfig.fetchConfig().addOnCompleteListener(new CompletionListener(update, 5));

    return Result.success();
  }

  /**
   * Schedules the periodic spam list update work
   *
   * @param context         application context
   * @param preferences     which are needed for reading data
   * @param remoteConfig    which are needed for reading the remote config
   */
  public static void scheduleUpdates(@NonNull Context context,
                                     @NonNull BlockFilterPreferences preferences,
                                     @NonNull RemoteConfigDefaults remoteConfig) {
    // constants
    final String uniqueScheduleWorkName = "spam_list_update_schedule";

    // calculate schedule
    Logging.d(TAG, "Initializing spam list update schedule");

    // The frequency comes from remote config in minutes. Pro users use their own key.
    long repeatTimeValue;
    if (preferences.hasProFeatures()) {
      repeatTimeValue = remoteConfig.remoteConfig.getLong("spam_list_request_frequency_pro_user");
    } else {
      repeatTimeValue = remoteConfig.remoteConfig.getLong("spam_list_request_frequency_standard_user");
    }
    Logging.d(TAG, "Repeat time will be set to " + repeatTimeValue + " minutes");

    // schedule spam list update
    // 15 minutes is the smallest allowed interval (and 5 minutes the smallest flex); WorkManager
    // raises a smaller value, also zero or below, to that floor. The flex equals the interval, so
    // the run may fall anywhere within each period.
    PeriodicWorkRequest scheduledSpamListRequest = new PeriodicWorkRequest.Builder(
        SpamListUpdateScheduleWorker.class, repeatTimeValue, TimeUnit.MINUTES)
        .addTag("spam_list_update_schedule")
        .build();

    WorkManager workManager = WorkManager.getInstance(context);
    // REPLACE swaps out any existing schedule, so a changed frequency takes effect on the next
    // call.
    workManager.enqueueUniquePeriodicWork(uniqueScheduleWorkName, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
        scheduledSpamListRequest);
  }

}
