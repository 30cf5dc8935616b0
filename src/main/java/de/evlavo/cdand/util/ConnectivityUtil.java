/*
 * Static checks of the active network through ConnectivityManager. A missing manager or no active
 * network counts as not connected, and getActiveNetworkInfo gives null when nothing is active.
 */
package de.evlavo.cdand.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Whether the device has a network connection.
 */
public final class ConnectivityUtil {
    private ConnectivityUtil() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** A mobile connection over EDGE (too slow for the lookups). */
    public static boolean isEdgeConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Both parts must hold: the active network is mobile and its subtype is EDGE. Wi-Fi or a
        // faster mobile subtype gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE;
    }
}
