package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;

public class NetworkConnectionUtils {

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isAvailable(Context context) {
        return NetworkUtils.getInstance(context.getApplicationContext()).getCurrentNetworkStatus()
                != NetworkUtils.NetworkStatus.NotReachable;
    }
}
