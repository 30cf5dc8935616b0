/*
 * Loads a StoredConfig from storage and keeps the loading task so callers can share it.
 * getStorageTask starts a load on the executor only when none is cached or the cached one finished
 * without success. readStoredConfig returns an already successful result at once; otherwise it
 * blocks up to five seconds through awaitTask and returns null on any failure. saveConfigAsync
 * runs the save and then a follow-up task on the same executor.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigStorageClient {
  public static final HashMap<String, ConfigStorageClient> instances = new HashMap<>();
  public static final he storageExecutor = new he(2);
  public final Executor executor;
  public final ContextStore storage;
  public Task<StoredConfig> cachedTask;

  public ConfigStorageClient(Executor executor, ContextStore storage) {
    this.executor = executor;
    this.storage = storage;
    this.cachedTask = null;
  }

  /**
   * Blocks the calling thread until the task succeeds, fails or is cancelled, registering one
   * listener for all three outcomes and waiting on the latch held in its b field.
   */
  public static Object awaitTask(Task task)
          throws InterruptedException, ExecutionException, TimeoutException {
    vh4 listener = new vh4((byte) 0, 9);

    // Wait limit in seconds.
    int i = 5;

    task.addOnSuccessListener(storageExecutor, listener);
    task.addOnFailureListener(storageExecutor, listener);
    task.addOnCanceledListener(storageExecutor, listener);
    // await returns false if five seconds pass before the latch opens; that case becomes a
    // TimeoutException.
    if (!((CountDownLatch) listener.b).await(i, TimeUnit.SECONDS)) {
      throw new TimeoutException("Task await timed out.");
    }
    if (task.isSuccessful()) {
      return task.getResult();
    }
    // A failed or cancelled task ends here, with the task's exception wrapped.
    throw new ExecutionException(task.getException());
  }

  public synchronized Task getStorageTask() {
    Task task = this.cachedTask;
    // A running or successful task is reused. Only a missing task, or one that completed
    // unsuccessfully (failed or cancelled), triggers a new load, so the next call after a failed
    // read retries.
    if (task == null || (task.isComplete() && !this.cachedTask.isSuccessful())) {
      Executor executor = this.executor;
      ContextStore storage = this.storage;
      this.cachedTask = Tasks.call(executor, new h80(storage, 0));
    }
    return this.cachedTask;
  }

  /** Gets a config synchronously. */
  public StoredConfig readStoredConfig() {
    // Fast path under the lock. The blocking wait below runs outside it, so other threads can
    // still enter the synchronized methods meanwhile.
    synchronized (this) {
      Task task = this.cachedTask;
      if (task != null && task.isSuccessful()) {
        return (StoredConfig) this.cachedTask.getResult();
      }
    }
    try {
      return (StoredConfig) awaitTask(getStorageTask());
    } catch (InterruptedException | ExecutionException | TimeoutException e) {
      // Failures are only logged, so callers must handle a null config.
      Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
      return null;
    }
  }

  public Task saveConfigAsync(StoredConfig remoteConfigContainer) {
    o9 saveCall = new o9(1, this, remoteConfigContainer);
    Executor executor = this.executor;
    // The follow-up task runs only if the save succeeds, on the same executor; the caller receives
    // the chained task.
    return Tasks.call(executor, saveCall)
            .onSuccessTask(executor, new CallbackDispatcher(3, this, remoteConfigContainer));
  }


}
