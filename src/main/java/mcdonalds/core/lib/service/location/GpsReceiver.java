package mcdonalds.core.lib.service.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Receives the locations that LocationService broadcasts locally (action "INTENT_FILTER_GPS",
 * extra "INTENT_EXTRA_GPS_LOCATION", which may be null) and hands them to its listener.
 */
public class GpsReceiver extends BroadcastReceiver {

    public interface OnGpsUpdateListener {
        void onLocationReceived(Location location);
    }

    private final OnGpsUpdateListener mListener;

    public GpsReceiver(OnGpsUpdateListener listener) {
        mListener = listener;
    }

    public void doRegister(Context context, String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(action));
    }

    public void doUnregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Location location = intent.getParcelableExtra("INTENT_EXTRA_GPS_LOCATION");
        mListener.onLocationReceived(location);
    }
}
