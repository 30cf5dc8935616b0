package com.evlavo.kontaktkarte.dialer.controller.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.evlavo.cdand.util.Logging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.ArgumentChecks;
import unnamed.BlockFilterPreferences;
import unnamed.CompletionListener;
import unnamed.Constraints;
import unnamed.DispatchRunnable6;
import unnamed.ExistingWorkPolicy;
import unnamed.ListUtils;
import unnamed.NetworkRequest;
import unnamed.NetworkType;
import unnamed.OneTimeWorkRequest;
import unnamed.PeriodicWorkRequest;
import unnamed.RangeUtils;
import unnamed.RemoteConfigDefaults;
import unnamed.SetUtils;
import unnamed.SuccessResult;
import unnamed.UniqueWorkEnqueuer;
import unnamed.WorkLogger;
import unnamed.WorkManagerProvider;
import unnamed.WorkRequestBuilder;
import unnamed.WorkResult;
import unnamed.WorkSpecRecord;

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
  public final WorkResult doWork() {
    // constants
    final String uniqueUpdateWorkName = "spam_list_update";

    Context context = getApplicationContext();

    // settings for spam list update
    LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
    NetworkRequest networkRequest = new NetworkRequest(null);
    Set triggers = SetUtils.toSet(contentUriTriggers);

    // The only requirement set here is NetworkType.CONNECTED; the content URI trigger set is
    // empty.
    Constraints networkConstraints = new Constraints(networkRequest, NetworkType.CONNECTED,
        false, false, false, false, -1L, -1L, triggers);

    // update list directly
    WorkRequestBuilder builder = new WorkRequestBuilder(SpamListUpdateWorker.class, 0);
    builder.workSpec.constraints = networkConstraints;
    builder.tags.add("spam_list_update");
    OneTimeWorkRequest updateSpamListRequest = (OneTimeWorkRequest) builder.build();

    WorkManagerProvider workManager = WorkManagerProvider.getInstance(context);
    List requests = ListUtils.listOf(updateSpamListRequest);
    if (!requests.isEmpty()) {
      // KEEP drops this request if work named "spam_list_update" is already pending or running, so
      // overlapping runs never queue a second download.
      new UniqueWorkEnqueuer(workManager, uniqueUpdateWorkName, ExistingWorkPolicy.KEEP, requests, 0).enqueue();

      DispatchRunnable6 update = new DispatchRunnable6(context, preferences, remoteConfig, 23);
      // The runnable starts only after the remote config fetch completes. The worker still reports
      // success without waiting for it.
      remoteConfig.fetchConfig().addOnCompleteListener(new CompletionListener(update, 5));

      return new SuccessResult();
    }
    ArgumentChecks.fail("beginUniqueWork needs at least one OneTimeWorkRequest.");
    return null;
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
      repeatTimeValue = remoteConfig.config.getLong("spam_list_request_frequency_pro_user");
    } else {
      repeatTimeValue = remoteConfig.config.getLong("spam_list_request_frequency_standard_user");
    }
    Logging.d(TAG, "Repeat time will be set to " + repeatTimeValue + " minutes");

    // schedule spam list update
    WorkRequestBuilder builder = new WorkRequestBuilder(SpamListUpdateScheduleWorker.class, 1);
    WorkSpecRecord workSpec = builder.workSpec;
    long flexMillis = TimeUnit.MINUTES.toMillis(repeatTimeValue);
    String workSpecTag = WorkSpecRecord.TAG;
    // 900000 ms is 15 minutes, the smallest allowed interval. 300000 ms is 5 minutes, the smallest
    // allowed flex. A config value of zero or below also falls to the 15-minute floor.
    long minimumInterval = 900000L;
    if (flexMillis < 900000L) {
      WorkLogger.get().warning(workSpecTag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    long intervalMillis;
    // Example: 10 minutes gives 600000 ms, which is raised to 900000. 60 minutes gives 3600000 ms
    // and is kept.
    if (flexMillis < 900000L) {
      intervalMillis = 900000L;
    } else {
      intervalMillis = flexMillis;
    }
    if (flexMillis < 900000L) {
      // Flex starts out equal to the interval, so after the floor both hold the same value.
      flexMillis = 900000L;
    }
    if (intervalMillis < 900000L) {
      WorkLogger.get().warning(workSpecTag, "Interval duration lesser than minimum allowed value; Changed to 900000");
    }
    workSpec.intervalDuration = intervalMillis >= 900000L ? intervalMillis : minimumInterval;
    if (flexMillis < 300000L) {
      WorkLogger.get().warning(workSpecTag, "Flex duration lesser than minimum allowed value; Changed to 300000");
    }
    if (flexMillis > workSpec.intervalDuration) {
      WorkLogger.get().warning(workSpecTag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
    }
    // Flex is capped at the interval. Here flex equals the interval, so the run may fall anywhere
    // within each period.
    workSpec.flexDuration = RangeUtils.coerceIn(flexMillis, 300000L, workSpec.intervalDuration);
    builder.tags.add("spam_list_update_schedule");
    PeriodicWorkRequest scheduledSpamListRequest = (PeriodicWorkRequest) builder.build();

    WorkManagerProvider workManager = WorkManagerProvider.getInstance(context);
    List requests = Collections.singletonList(scheduledSpamListRequest);
    // REPLACE swaps out any existing schedule, so a changed frequency takes effect on the next
    // call.
    new UniqueWorkEnqueuer(workManager, uniqueScheduleWorkName, ExistingWorkPolicy.REPLACE, requests, 0).enqueue();
  }

}
