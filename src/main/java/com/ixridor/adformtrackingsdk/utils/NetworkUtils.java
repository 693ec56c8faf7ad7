/*
 * Classifies the device's active connection and turns it into a numeric connection-type code for
 * device data. A lazily created shared instance holds ConnectivityManager and TelephonyManager,
 * fetched from the context it was built with. getCurrentNetworkStatus first checks for an active
 * network that is connected or connecting. It then splits mobile links by radio technology into
 * 2G, 3G or 4G, and splits everything else into Wi-Fi or other. getOpenRTBConnectionStatus maps
 * that status to its own codes, with 0 for not reachable.
 */
package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtils {

    /**
     * Each constant's mValue equals its declaration position, from 0 to 5, and getValueFromInt
     * depends on that match.
     */
    public enum NetworkStatus {
        NotReachable(0), ReachableViaWiFiNetwork(1), ReachableViaOtherConnection(2), ReachableViaMobile2G(3), ReachableViaMobile3G(4), ReachableViaMobile4G(5);

        int mValue;

        NetworkStatus(int value) {
            this.mValue = value;
        }

        /**
         * Indexing values() works because the order matches mValue. For example, 3 gives
         * values()[3], which is ReachableViaMobile2G. Anything outside 0 to 5 returns null.
         */
        public static NetworkStatus getValueFromInt(int value) {
            switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    return NetworkStatus.values()[value];
                default:
                    return null;
            }
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * This tag is used by the debug logs in getCurrentNetworkStatus.
     */
    private String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Set by the first getInstance call and reused after that.
     */
    private static NetworkUtils sInstance;
    private Context mContext;

    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;

    /**
     * The system services are fetched once here. Every later status check queries these same
     * managers.
     */
    public NetworkUtils(Context context) {
        mContext = context;

        connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Only the context from the first call is kept. Later calls return the same instance whatever
     * context they pass.
     */
    public static NetworkUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkUtils(context);
        }
        return sInstance;
    }

    /**
     * These codes differ from the enum's own values: Wi-Fi 2, other 3, 2G 4, 3G 5, 4G 6.
     * NotReachable, or a null status, leaves 0.
     */
    public static int getOpenRTBConnectionStatus(Context context) {
        int connectionType = 0;
        // The application context is used, so it is the one kept by the shared instance if this
        // call creates it.
        NetworkStatus status = NetworkUtils.getInstance(context.getApplicationContext()).getCurrentNetworkStatus();
        if (status != null) {
            switch (status) {
                case ReachableViaWiFiNetwork:
                    connectionType = 2;
                    break;
                case ReachableViaOtherConnection:
                    connectionType = 3;
                    break;
                case ReachableViaMobile2G:
                    connectionType = 4;
                    break;
                case ReachableViaMobile3G:
                    connectionType = 5;
                    break;
                case ReachableViaMobile4G:
                    connectionType = 6;
                    break;
                default:
                    break;
            }
        }
        return connectionType;
    }

    /**
     * Never returns null. With no active network, or one that is neither connected nor connecting,
     * the result is NotReachable.
     */
    public NetworkStatus getCurrentNetworkStatus() {
        NetworkStatus status;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as reachable.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            // isConnectedViaMobile reads the active network info a second time rather than reusing
            // activeNetworkInfo.
            if (isConnectedViaMobile()) {
                int networkType = telephonyManager.getNetworkType();
                Log.d(TAG, "network type" + networkType);
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        Log.d(TAG, "Network-" + NetworkStatus.ReachableViaMobile2G);
                        status = NetworkStatus.ReachableViaMobile2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        Log.d(TAG, "Network-" + NetworkStatus.ReachableViaMobile3G);
                        status = NetworkStatus.ReachableViaMobile3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        Log.d(TAG, "Network-" + NetworkStatus.ReachableViaMobile4G);
                        status = NetworkStatus.ReachableViaMobile4G;
                        break;
                    // Any radio type not listed, including newer ones, is reported as 3G rather
                    // than unknown.
                    default:
                        Log.d(TAG, "Network default-" + NetworkStatus.ReachableViaMobile3G);
                        status = NetworkStatus.ReachableViaMobile3G;
                }
            } else {
                // Every non-mobile type other than Wi-Fi, such as Ethernet, counts as
                // ReachableViaOtherConnection.
                status = activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ?
                        NetworkStatus.ReachableViaWiFiNetwork
                        : NetworkStatus.ReachableViaOtherConnection;
            }
        } else
            status = NetworkStatus.NotReachable;
        return status;
    }

    /**
     * Returns true only for the five mobile type constants below, and false when there is no
     * active network.
     */
    public boolean isConnectedViaMobile() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            int type = activeNetworkInfo.getType();
            return (type == ConnectivityManager.TYPE_MOBILE ||
                    type == ConnectivityManager.TYPE_MOBILE_DUN ||
                    type == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                    type == ConnectivityManager.TYPE_MOBILE_MMS ||
                    type == ConnectivityManager.TYPE_MOBILE_SUPL);
        } else {
            return false;
        }
    }
}
