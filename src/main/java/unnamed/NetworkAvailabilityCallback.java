/*
 * When the system reports a usable network, submits the job's work to its executor and then sends
 * a NetworkAvailableEvent to the job's listener.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final Context context0;
    public final ConnectivityJob task0;

    public NetworkAvailabilityCallback(Context context, ConnectivityJob task) {
        this.context0 = context;
        this.task0 = task;
    }

    @Override
    public void onAvailable(Network network) {
        ConnectivityJob task = this.task0;
        task.executor.execute(task.work);
        task.listener.onEvent(new NetworkAvailableEvent());
    }
}
