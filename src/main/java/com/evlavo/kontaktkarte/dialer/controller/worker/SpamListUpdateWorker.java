/*
 * Downloads the spam-number list from ApiClient and stores it through SpamNumberDatabase. On
 * success it may show a "list updated" notification, then records the update time and the list
 * size in preferences. A failed download, a failed store or an empty list returns retry until the
 * run-attempt count passes MAX_JOB_ATTEMPTS; after that the job returns failure at once.
 */
package com.evlavo.kontaktkarte.dialer.controller.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;

import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.util.Logging;

import java.util.concurrent.TimeUnit;

import unnamed.AppLogger;
import unnamed.BlockFilterPreferences;
import unnamed.NotificationHelper;
import unnamed.SpamNotification;
import unnamed.WorkerDependencies;

public class SpamListUpdateWorker extends Worker {

  private static final String TAG = "SpamListUpdateWorker";
  /**
   * getRunAttemptCount starts at 0, so runs 0 to 3 do real work and the fifth invocation (count 4)
   * returns failure without trying.
   */
  private static final int MAX_JOB_ATTEMPTS = 3;
  public final WorkerDependencies workerDeps;
  public final BlockFilterPreferences preferences;
  public final ApiClient apiClient;

  public SpamListUpdateWorker(@NonNull Context context,
                              @NonNull WorkerParameters workerParams,
                              @NonNull ApiClient apiClient,
                              @NonNull WorkerDependencies workerDeps,
                              @NonNull BlockFilterPreferences preferences) {
    super(context, workerParams);

    this.workerDeps = workerDeps;
    this.preferences = preferences;
    this.apiClient = apiClient;
  }

  @NonNull
  @Override
  public final Result doWork() {
    if (getRunAttemptCount() > MAX_JOB_ATTEMPTS) {
      Logging.d(TAG, "Max number of failures reached. Quitting job " + getTags());
      return Result.failure();
    } else {
      Logging.d(TAG, "Starting spam list update");
    }

    Context context = getApplicationContext();

    // retrieve an updated spam number list from API
    SpamNumberAO[] spamNumbers;
    try {
      // request spam numbers from api client
      spamNumbers = apiClient.getSpamNumbers();
    } catch (Exception e) {
      Logging.e(TAG, "Could not get spam numbers from api client", e);
      AppLogger.recordError(e);
      // Retry lets WorkManager run the job again later, and each rerun raises getRunAttemptCount.
      return Result.retry();
    }

    // update spam numbers in device storage
    int numberOfInserts;
    try {
      // get the SpamNumberDatabase and execute database transaction to store spam numbers on device
      SpamNumberDatabase.getInstance(context)
          .spamNumberDao()
          .updateAll(spamNumbers);
      // get number of updated spam numbers
      numberOfInserts = spamNumbers.length;
    } catch (RuntimeException e) {
      Logging.e(TAG, "Could not update spam numbers in SpamNumberDao", e);
      AppLogger.recordError(e);
      return Result.retry();
    }

    // An empty response is treated like a failure: it is retried, and neither the timestamp nor
    // the size preference is written.
    if (numberOfInserts == 0) {
      Logging.e(TAG, "Failed to save spam numbers to Device");
      return Result.retry();
    }

    WorkerDependencies dep = workerDeps;
    // Runs before the new size is written below, so the notification shows the count stored by the
    // previous successful update.
    showListUpdatedPopupIfNeeded(dep.preferences, dep.analytics, dep.context);

    // finally update preferences after job was successful
    preferences.putLongPref(System.currentTimeMillis(),
        preferences.resources.getString(R.string.pref_last_spam_number_update));
    // This size is what the next run's notification check reads.
    preferences.putIntPref(numberOfInserts, preferences.resources.getString(R.string.pref_offline_spam_number_list_size));

    Logging.d(TAG, "Updated spam list with" + " " + numberOfInserts + " " + "spam numbers");

    return Result.success();
  }

  /**
   * Decides whether to show the weekly notification. The first call only stores the current time.
   * Later calls show it when at least 7 days have passed, the stored count is above 0 and the
   * setting is on. For example, if it was last shown at T, nothing appears until now >= T +
   * 604800000 ms.
   */
  private static void showListUpdatedPopupIfNeeded(
      BlockFilterPreferences preferences, NotificationHelper notificationHelper, Context context) {
    // show popup if needed
    int numberOfEntries = preferences.prefs.getInt(
            preferences.resources.getString(R.string.pref_offline_spam_number_list_size),
            preferences.resources.getInteger(R.integer.pref_default_value));
    long nextDueWait = TimeUnit.DAYS.toMillis(7);
    boolean showSpamListUpdated = false;

    // First run: this starts the 7-day clock without showing anything.
    if (!preferences.prefs.contains("lastSpamListUpdatedNotificationShown")) {
      preferences.putLongPref(System.currentTimeMillis(), "lastSpamListUpdatedNotificationShown");
    } else {
      long lastTimeShown = preferences.getLongPref("lastSpamListUpdatedNotificationShown");
      long nextTime = lastTimeShown + nextDueWait;

      if (System.currentTimeMillis() >= nextTime) {
        // If no size was stored yet, the count falls back to the resource default.
        showSpamListUpdated = numberOfEntries > 0;
      }
    }

    if (showSpamListUpdated) {
      boolean isEnabled = preferences.getBooleanPrefFromResource(
            R.string.pref_spam_list_updated_notification,
            R.bool.pref_default_spam_list_updated_notification);

      if (isEnabled) {
        String message = context.getString(R.string.spam_list_notification_msg, numberOfEntries);
        notificationHelper.show(1,
                new SpamNotification((Context) notificationHelper.controller.context, message));

        // The timestamp moves only when the notification is shown. If the setting stays off, the
        // next enabled run shows it at once.
        preferences.putLongPref(System.currentTimeMillis(), "lastSpamListUpdatedNotificationShown");
      }
    }
  }
}
