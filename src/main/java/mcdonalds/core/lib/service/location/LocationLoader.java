package mcdonalds.core.lib.service.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.support.v4.content.Loader;

/**
 * Delivers the user's location: binds LocationService, asks it for a fix and delivers each
 * location it broadcasts (null when it has none) while started.
 */
public class LocationLoader extends Loader<Location> implements ServiceConnection, GpsReceiver.OnGpsUpdateListener {

    private GpsReceiver mGpsReceiver;

    public LocationLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (mGpsReceiver == null) {
            mGpsReceiver = new GpsReceiver(this);
            mGpsReceiver.doRegister(getContext(), "INTENT_FILTER_GPS");
            LocationService.bindAndStart(getContext(), this);
        }
    }

    @Override
    protected void onStopLoading() {
        if (mGpsReceiver != null) {
            mGpsReceiver.doUnregister(getContext());
            mGpsReceiver = null;
            LocationService.unbind(getContext(), this);
        }
    }

    @Override
    protected void onReset() {
        onStopLoading();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((LocationService.LocalBinder) service).getService().startLoading();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onLocationReceived(Location location) {
        deliverResult(location);
    }
}
