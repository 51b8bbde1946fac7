package com.soubao.evsalix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device checks shared by the screens.
 */
public class SPCommonUtils {

    /** True when a network connection is up. */
    public static boolean isNetworkAvaiable(Context context) {
        // getSystemService may return null; that case counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network.
        return info != null && info.isConnected();
    }
}
