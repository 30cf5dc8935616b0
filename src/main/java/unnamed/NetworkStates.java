/*
 * Builds a NetworkConnectionState from an Android NetworkCapabilities object plus a connected flag
 * supplied by the caller.
 */
package unnamed;

import android.net.NetworkCapabilities;

public abstract class NetworkStates {
    public static final String TAG = LogTagFactory.createTag("NetworkStateTracker");

    // capabilities: 12 internet, 16 validated, 11 not metered, 18 not roaming
    public static final NetworkConnectionState fromCapabilities(NetworkCapabilities networkCapabilities, boolean connected) {
        // Metered is the negation of the not-metered capability. The other values are passed
        // straight through in the order internet, validated, metered, not roaming, connected.
        return new NetworkConnectionState(networkCapabilities.hasCapability(12), networkCapabilities.hasCapability(16), !networkCapabilities.hasCapability(11), networkCapabilities.hasCapability(18), connected);
    }
}
