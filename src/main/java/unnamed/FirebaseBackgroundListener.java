/*
 * Relays app background state changes to FirebaseApp instances. Under FirebaseApp.LOCK it
 * snapshots every registered app. For each started app it walks the listeners and calls
 * onBackgroundChanged on each listener's app component provider, but only when the app moves to
 * the foreground.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {

  public static final AtomicReference instance = new AtomicReference<>();

  public FirebaseBackgroundListener() {}

  @Override
  public final void onBackgroundStateChanged(boolean background) {
    synchronized (FirebaseApp.LOCK) {
      // Copying the values gives the loop a stable list to walk while the lock is held.
      ArrayList instances = new ArrayList<>(FirebaseApp.INSTANCES.values());
      int size = instances.size();
      int i = 0;
      while (i < size) {
        Object element = instances.get(i);
        ++i;
        FirebaseApp app = (FirebaseApp) element;
        if (app.started.get()) {
          Log.d("FirebaseApp", "Notifying background state change listeners.");
          for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) app.listeners) {
            FirebaseApp owner = holder.app;
            // A true flag calls nothing; only a change to the foreground reaches the provider.
            if (!background) {
              ((ComponentProvider) owner.componentRef.get()).onBackgroundChanged();
            }
          }
        }
      }
    }
  }
}
