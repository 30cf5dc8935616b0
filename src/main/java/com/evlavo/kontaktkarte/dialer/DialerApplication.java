package com.evlavo.kontaktkarte.dialer;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.evlavo.kontaktkarte.dialer.controller.worker.SpamListUpdateScheduleWorker;
import com.evlavo.kontaktkarte.dialer.controller.worker.SpamListUpdateWorker;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.SingletonComponentImpl;

/**
 * The application, declared in the manifest. It owns the app's one SingletonComponentImpl, which
 * Hilt's activity, fragment, view, service and receiver managers reach through generatedComponent().
 * It also configures WorkManager: the manifest is not merged, so WorkManager initialises itself
 * on first use from getWorkManagerConfiguration().
 */
public class DialerApplication extends Application implements GeneratedComponentManagerHolder, Configuration.Provider {

  /**
   * Builds the component once, on the first generatedComponent() call.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new SingletonComponentImpl(new ApplicationContextModule(DialerApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * A fresh install gets its user id here, the way UpdateReceiver gives one to an install that
   * lacks it after an update: the backend's user calls and CallValidator need it.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    ((SingletonComponentImpl) generatedComponent()).userSessionProvider.get().ensureUserId();
  }

  @NonNull
  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().setWorkerFactory(new AppWorkerFactory()).build();
  }

  /**
   * Builds the workers that take more constructor arguments than (Context, WorkerParameters), from
   * the component's providers. Returning null hands the class to WorkManager's default factory.
   */
  private final class AppWorkerFactory extends WorkerFactory {
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
      SingletonComponentImpl component = (SingletonComponentImpl) generatedComponent();
      if (SpamListUpdateWorker.class.getName().equals(workerClassName)) {
        return new SpamListUpdateWorker(appContext, workerParameters, component.apiClientProvider.get(),
            component.workerDependencies(), component.blockFilterPreferencesProvider.get());
      }
      if (SpamListUpdateScheduleWorker.class.getName().equals(workerClassName)) {
        return new SpamListUpdateScheduleWorker(appContext, workerParameters,
            component.blockFilterPreferencesProvider.get(), component.remoteConfigDefaultsProvider.get());
      }
      return null;
    }
  }
}
