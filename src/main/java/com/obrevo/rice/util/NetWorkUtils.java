/*
 * Reports a network as connected whenever ConnectivityManager returns active network info, and
 * returns false when getActiveNetworkInfo gives null.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null;
    }
}
