/*
 * Robolectric tests for SpamListUpdateWorker and SpamListUpdateScheduleWorker, built directly with
 * dependencies taken from the Hilt singleton component of the test application. The run helper
 * replaces the ApiClient's spam download with a fixed answer or a thrown exception and executes
 * doWork on a pool thread, so each result depends only on that answer and the attempt count. The
 * schedule test reads the stored periodic interval from WorkManager's own database.
 * StubBillingStore is cleared after each test so that an owned subscription does not carry over
 * into the next one.
 */
package com.evlavo.kontaktkarte.dialer.controller.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StubBillingStore;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;

import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.db.SpamNumberDatabase;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.BlockFilterPreferences;
import unnamed.ProductCatalog;
import unnamed.RemoteConfigDefaults;
import unnamed.SingletonComponentImpl;

/**
 * J16: the download fills the spam database and the size preference; errors and empty lists retry, the fifth run fails.
 * The schedule's interval follows the user's tier.
 */
@RunWith(RobolectricTestRunner.class)
public class SpamListUpdateWorkerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The application object is cast to the Hilt generated component manager; the resulting
     * SingletonComponentImpl exposes providers whose get() yields the objects the app itself would
     * inject.
     */
    private final SingletonComponentImpl component = (SingletonComponentImpl) ((GeneratedComponentManager<?>) app).generatedComponent();
    /**
     * One preferences object is shared by the workers and the assertions, so values a worker
     * writes can be read back directly.
     */
    private final BlockFilterPreferences prefs = component.blockFilterPreferencesProvider.get();

    @After
    public void tearDown() {
        // Clears the purchase added by the schedule test; otherwise a later test would still see
        // the subscribed tier.
        StubBillingStore.clear();
    }

    /**
     * Builds the parameters by hand: a random id, no input data or tags, the given run attempt
     * count, and Runnable::run as an executor that runs tasks inline on the calling thread.
     */
    private static WorkerParameters params(int attempt) {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), attempt, 0, Runnable::run, null, null, null, null);
    }

    /** Runs the worker as WorkManager does: off the main thread, with the given attempt count. */
    private Result run(SpamNumberAO[] answer, int attempt) throws Exception {
        // Anonymous subclass that overrides only getSpamNumbers: a null answer simulates a failed
        // request by throwing, and any array is returned as the downloaded list.
        ApiClient api = new ApiClient(app, component.cdwsRestTemplateProvider.get()) {
            @Override
            public SpamNumberAO[] getSpamNumbers() {
                if (answer == null) throw new IllegalStateException("GET spam failed");
                return answer;
            }
        };
        SpamListUpdateWorker worker = new SpamListUpdateWorker(app, params(attempt), api, component.workerDependencies(), prefs);
        // supplyAsync runs doWork on the common ForkJoinPool and get() blocks until its Result is
        // ready, which keeps the worker's database work off the main thread.
        return CompletableFuture.supplyAsync(worker::doWork).get();
    }

    @Test
    public void downloadFillsTheSpamDatabase() throws Exception {
        // Two numbers are downloaded: the result is success, and one of them is then found by its
        // normalized form in the spam database.
        assertEquals(Result.success(), run(new SpamNumberAO[]{new SpamNumberAO("+4930999999"), new SpamNumberAO("+49221555000")}, 0));
        assertNotNull(CompletableFuture.supplyAsync(() -> SpamNumberDatabase.getInstance(app).spamNumberDao()
                .findByNormalizedPhone("+49221555000")).get());
        // The size preference records the length of the downloaded list, 2 here.
        assertEquals(2, prefs.getIntPref(app.getString(R.string.pref_offline_spam_number_list_size)));
    }

    @Test
    public void errorsAndEmptyListsRetryUntilTheAttemptsRunOut() throws Exception {
        // A thrown download error on attempt 0 asks for a retry.
        assertEquals(Result.retry(), run(null, 0));
        // An empty list is also retried, here at attempt 3.
        assertEquals(Result.retry(), run(new SpamNumberAO[0], 3));
        // At attempt 4, the fifth run, the result is failure even though this answer holds one
        // number.
        assertEquals(Result.failure(), run(new SpamNumberAO[]{new SpamNumberAO("+4930999999")}, 4));
        // None of the three runs stored a last-update time.
        assertEquals(0, prefs.getLongPref(app.getString(R.string.pref_last_spam_number_update)));
    }

    /** The interval of the one scheduled periodic request, in minutes (read off the main thread, which Room refuses). */
    private long scheduledMinutes() throws Exception {
        // Unique work under this name; exactly one entry shows that rescheduling replaced the
        // request instead of adding a second one.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("spam_list_update_schedule").get();
        assertEquals(1, infos.size());
        // intervalDuration is in milliseconds, so dividing by 60000 gives minutes: for example,
        // 86400000 ms becomes 1440.
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getWorkSpec(infos.get(0).getId().toString()).intervalDuration).get() / 60000;
    }

    @Test
    public void scheduleRunsDailyForStandardUsersAndEverySixHoursForPro() throws Exception {
        RemoteConfigDefaults remoteConfig = component.remoteConfigDefaultsProvider.get();
        SpamListUpdateScheduleWorker.scheduleUpdates(app, prefs, remoteConfig);
        // 1440 minutes, one day, for a user without a subscription.
        assertEquals(1440, scheduledMinutes());

        // Adds an owned subscription whose productId is the first catalogue subscription id; the
        // purchase JSON carries a token and the auto-renew flag, and its signature is empty.
        StubBillingStore.addOwned("subs", new Purchase("{\"productId\":\"" + ProductCatalog.getSubscriptionIds().get(0)
                + "\",\"purchaseToken\":\"t1\",\"autoRenewing\":true}", ""));
        // Lets the billing controller read the stub store, so the user's tier has changed before
        // the schedule worker runs again.
        component.billingControllerProvider.get().refreshPurchases(app);
        // The schedule's next run sees the changed tier after the config fetch and reschedules.
        assertEquals(Result.success(), new SpamListUpdateScheduleWorker(app, params(0), prefs, remoteConfig).doWork());
        // Drains the main-looper tasks so that any rescheduling posted there has reached
        // WorkManager before the interval is read.
        ShadowLooper.idleMainLooper();
        // 360 minutes, six hours, for the subscribed tier.
        assertEquals(360, scheduledMinutes());
    }
}
