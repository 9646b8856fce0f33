/*
 * Checks connectivity: returns true only when an active network exists and reports itself
 * connected.
 */
package com.welrevio.tneseva;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Mob {

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as with no connection at all, counts as offline instead of
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
