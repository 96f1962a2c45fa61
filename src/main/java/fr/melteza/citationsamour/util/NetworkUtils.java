/*
 * Tells whether the device's active network is connected; ConnectivityReceiver checks it before
 * reloading a view.
 */
package fr.melteza.citationsamour.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the active network is connected; needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, networkInfo is null and the result
        // is false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
