/*
 * Finds the restaurant nearest the device and, where possible, directions to it, then delivers
 * both with the current position as a RestaurantAndLocation. The work is driven by callbacks
 * rather than a background thread: loadInBackground returns null, and each result is passed to
 * deliverResult from a provider listener. Starting registers a GPS receiver and binds the location
 * service. The first non-null location requests the restaurant list and tears down the GPS
 * listeners. The list callback picks the closest restaurant and either reuses the stored
 * directions or asks for new ones. mPosition, mClosestRestaurant and mData carry state between
 * these callbacks.
 */
package mcdonalds.cards.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import mcdonalds.core.lib.service.location.GpsReceiver;
import mcdonalds.core.lib.service.location.LocationService;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.google.Directions;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.model.restaurant.RestaurantsAndFilters;

/**
 * Fetches closest restaurant and directions to this restaurant
 *
 */
public class ClosestRestaurantLoader extends AsyncTaskLoader<ClosestRestaurantLoader.RestaurantAndLocation> {

    public static class RestaurantAndLocation {
        public Restaurant Restaurant;
        /**
         * The position the result was computed for. Later restaurant callbacks measure against it
         * to decide whether the stored Directions can be reused.
         */
        public LatLng CurrentPosition;
        public Directions Directions;

        public RestaurantAndLocation(Restaurant restaurant, LatLng currentPosition, Directions directions) {
            Restaurant = restaurant;
            CurrentPosition = currentPosition;
            Directions = directions;
        }

    }

    private Context mContext;

    private GpsReceiver mGpsReceiver;
    private LocationServiceCallback mLocationServiceCallback;

    /**
     * Written before the restaurant request is made, so the restaurant and directions listeners
     * both read the location that triggered them.
     */
    private Location mPosition = null;
    /**
     * Kept between feeds. Because each feed restarts its search at infinity, any restaurant in a
     * non-empty feed replaces it.
     */
    private Restaurant mClosestRestaurant = null;

    /**
     * The last result built from a directions reply, used on the next feed to skip a directions
     * request when the device has barely moved.
     */
    private RestaurantAndLocation mData;

    public ClosestRestaurantLoader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onStartLoading() {
        Log.d("ClosestRestaurantLoader", "onStartLoading()");
        // One callback object acts as both the GPS listener and the service connection, so this
        // same instance must be passed to unbind.
        mLocationServiceCallback = new LocationServiceCallback();
        mGpsReceiver = new GpsReceiver(mLocationServiceCallback);
        mGpsReceiver.doRegister(mContext, "INTENT_FILTER_GPS");
        LocationService.bindAndStart(mContext, mLocationServiceCallback);
    }

    @Override
    protected void onStopLoading() {
        Log.d("ClosestRestaurantLoader", "onStopLoading()");
        // A null receiver means onLocationReceived already unregistered and unbound, so the check
        // stops teardown from happening twice.
        if (mGpsReceiver != null) {
            mGpsReceiver.doUnregister(mContext);
            mGpsReceiver = null;
            LocationService.unbind(mContext, mLocationServiceCallback);
        }
        
        ((McdonaldsDataProvider) mContext.getApplicationContext()).getConfigurationDataProvider().cancelRequests(this);
    }

    public class LocationServiceCallback implements ServiceConnection, GpsReceiver.OnGpsUpdateListener {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d("ClosestRestaurantLoader", "onServiceConnected()");
            // The cast to the local binder only works because the service runs in this process and
            // returns its LocalBinder.
            LocationService mLocationService = ((LocationService.LocalBinder) service).getService();
            mLocationService.startLoading();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.d("ClosestRestaurantLoader", "onServiceDisconnected()");
        }

        @Override
        public void onLocationReceived(Location location) {
            Log.d("ClosestRestaurantLoader", "onLocationReceived("+location+")");
            mPosition = location;
            // A null location is ignored, and the receiver stays registered to wait for the next
            // update.
            if (mPosition != null) {
                try {
                    ((McdonaldsDataProvider) mContext.getApplicationContext()).getVenuesDataProvider().getRestaurants(ClosestRestaurantLoader.this,
                            new RestaurantListener());
                } catch (ServiceException e) {
                }

                // Listening stops after the first usable location, so later movement starts no new
                // lookup until the loader is started again.
                if (mGpsReceiver != null) {
                    mGpsReceiver.doUnregister(mContext);
                    mGpsReceiver = null;
                    LocationService.unbind(mContext, this);
                }
            }
        }
    }

    @Override
    public RestaurantAndLocation loadInBackground() {
        return null;
    }

    public class RestaurantListener implements DataProviderListener<RestaurantsAndFilters> {

        @Override
        public void onSuccess(RestaurantsAndFilters restaurantsAndFilters) {
            Log.d("ClosestRestaurantLoader", "onSuccess()");
            // Starting at infinity lets the first restaurant always win. The strict comparison
            // keeps the earlier restaurant when two are equally far away.
            float closestDistance = Float.POSITIVE_INFINITY;

            // A single Location is reused for each restaurant's coordinates, so the loop creates
            // no new Location objects.
            Location mLocation2 = new Location("");
            Location mLocation = mPosition;
            for (Restaurant r : restaurantsAndFilters.getRestaurants()) {
                mLocation2.setLongitude(r.getLongitude());
                mLocation2.setLatitude(r.getLatitude());
                // distanceTo gives the straight-line distance in metres, not the route length.
                float distance = mLocation.distanceTo(mLocation2);
                if (distance < closestDistance) {
                    mClosestRestaurant = r;
                    closestDistance = distance;
                }
            }
            // An empty first feed gives no restaurant, and so nothing to deliver.
            if (mClosestRestaurant == null) {
                return;
            }

            boolean tryNewDirections = true;
            Log.d("ClosestRestaurantLoader", "mData: "+mData);
            if (mData != null && mData.Directions != null) {
                Location otherCoord = new Location("");
                otherCoord.setLatitude(mData.CurrentPosition.latitude);
                otherCoord.setLongitude(mData.CurrentPosition.longitude);
                final float distance = mPosition.distanceTo(otherCoord);
                Log.d("ClosestRestaurantLoader", "distance: "+distance);
                // Example: if the current position is 300 m from the position the stored
                // directions were built for, those directions are delivered again with the new
                // position and restaurant. At 800 m, new directions are requested instead.
                if (distance > 500.0f) {
                    tryNewDirections &= true;
                } else {
                    // distance to old route is too small.. same route is fine
                    deliverResult(new RestaurantAndLocation(mClosestRestaurant, new LatLng(mPosition.getLatitude(),
                            mPosition.getLongitude()), mData.Directions));
                    // This path does not update mData, so the next comparison is still against the
                    // position where the directions were fetched.
                    return;
                }
            }

            if (tryNewDirections) {
                ((McdonaldsDataProvider) mContext.getApplicationContext()).getGoogleDataProvider().getDirections(
                        new LatLng(mPosition.getLatitude(), mPosition.getLongitude()), mClosestRestaurant.getLatLng(),
                        ClosestRestaurantLoader.this, new DirectionsListener());
            } else {
                mData = new RestaurantAndLocation(mClosestRestaurant, new LatLng(mPosition.getLatitude(), mPosition.getLongitude()), null);
                ClosestRestaurantLoader.this.deliverResult(mData);
            }
        }

        @Override
        public void onFail(DataProviderError error) {
        }

    }

    class DirectionsListener implements DataProviderListener<Directions> {

        @Override
        public void onSuccess(Directions directions) {
            Log.d("ClosestRestaurantLoader", "DirectionsListener::onSuccess()");
            // Storing the result here lets the next feed reuse these directions.
            mData = new RestaurantAndLocation(mClosestRestaurant, new LatLng(mPosition.getLatitude(), mPosition.getLongitude()), directions);
            deliverResult(mData);
        }

        @Override
        public void onFail(DataProviderError error) {
            Log.d("ClosestRestaurantLoader", "DirectionsListener::onFail()"+error);
            // A failed directions request still delivers the restaurant and position. Because
            // Directions stays null, the next feed will request directions again rather than
            // reuse.
            mData = new RestaurantAndLocation(mClosestRestaurant, new LatLng(mPosition.getLatitude(), mPosition.getLongitude()), null);
            deliverResult(mData);
        }

    }
}
