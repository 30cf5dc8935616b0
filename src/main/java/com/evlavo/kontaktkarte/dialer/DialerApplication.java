package com.evlavo.kontaktkarte.dialer;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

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

  @NonNull
  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().setWorkerFactory(new AppWorkerFactory()).build();
  }

  /**
   * Builds the workers that take more constructor arguments than (Context, WorkerParameters), from
   * the component's providers. Returning null hands the class to WorkManager's default factory.
   * The spam-list workers are added here when they are built:
   * SpamListUpdateScheduleWorker(context, params, BlockFilterPreferences, RemoteConfigDefaults) and
   * SpamListUpdateWorker(context, params, ApiClient, WorkerDependencies, BlockFilterPreferences).
   */
  private final class AppWorkerFactory extends WorkerFactory {
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
      return null;
    }
  }
}
