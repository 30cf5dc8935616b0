/*
 * Runnable that holds a UnityAds init listener and an error and, when run, passes both to one of
 * two UnityAds static methods: id 0 selects the first, and any other id selects the second.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class InitFailureTask implements Runnable {
   public final int taskId;
   public final IUnityAdsInitializationListener listener;
   public final Throwable error;

   public InitFailureTask(IUnityAdsInitializationListener listener, Throwable error, int i) {
      super();
      this.taskId = i;
      this.listener = listener;
      this.error = error;
   }

   @Override
   public final void run() {
      int i = this.taskId;
      Throwable error = this.error;
      IUnityAdsInitializationListener listener = this.listener;
      switch (i) {
         case 0:
            UnityAds.f(listener, error);
            return;
         default:
            UnityAds.e(listener, error);
            return;
      }
   }
}
