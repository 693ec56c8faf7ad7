package mcdonalds.core.lib.service.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * offre une centralisation des données GPS récupérées depuis l'application.
 */
public class LocationService extends Service implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra holding the requested accuracy of the location updates.
     */
    public static final String INTENT_EXTRA_GPS_ACCURACY = "INTENT_ACTION_GPS_ACCURACY";
    /**
     * Intent extra holding the requested mode of the Gps (see <code>GpsMode</code>).
     */
    public static final String INTENT_EXTRA_GPS_MODE = "INTENT_ACTION_GPS_MODE";
    /**
     * Constante donnant le temps en seconde entre deux mises à jour des données GPS
     */
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * UPDATE_INTERVAL below is 1000 * 5 = 5000 ms.
     */
    private static final int MILLISECONDS_PER_SECOND = 1000;
    //constante entre chaque mise à jour de la position
    private static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    private static final String TAG = "LocationService";
    /**
     * This flag is static, so it is shared by every instance of the service. unbind() checks it
     * before calling unbindService.
     */
    private static boolean mServiceConnected = false;//variable contenant l'information que le service est connecté ou non
    private GoogleApiClient mGoogleApiClient;//client chargé de faire les requetes au GPS
    private LocationRequest mLocationRequest;//requete pour le GPS
    //mode actuel de la demande aux données GPS (define in <code>INTENT_EXTRA_GPS_MODE</code>)
    private GpsMode mRequestLocationUpdatesMode = null;
    //valeur Actuelle de la demande aux données GPS (define in <code>INTENT_EXTRA_GPS_ACCURACY</code>)
    private int mRequestLocationUpdatesAccuracy;
    /**
     * sendLocation sets this flag. The timeout handler reads it to decide whether a null location
     * still has to be broadcast.
     */
    private boolean mLocationSent;//marqueur indiquant que les informations ont été envoyées
    //l'objet de <code>Binder</code> lié au service, permet aux autres composant d'accéder au composant
    private LocalBinder mLocalBinder = new LocalBinder();
    //dernière position connue
    Location mLocation;
    //Handler chargé d'arrêter l'acquisition des données GPS après le délai d'attente
    Handler mGpsHandler = new Handler() {
        // Message 0 is posted by startGps 2000 ms after updates are requested. It ends the
        // acquisition window.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // If nothing was broadcast in the window, a null location is sent so that
                // receivers waiting on "INTENT_FILTER_GPS" still get an answer.
                if (!mLocationSent)//si aucune donnée n'a été envoyée, envoyer une position nulle
                    sendLocation(null);
                // This removes updates, disconnects the client and drops the request, so the next
                // start builds a fresh client.
                stopGps();//arrêt du GPS
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Start the service to retrieve GPS data
     */
    public void startLoading() {
        // With a cached location, the location is broadcast and no client is connected. Otherwise
        // initService runs, which does nothing while a client already exists.
        if (mLocation != null) {//send the known location if there is one
            sendLocation(mLocation);
        } else {//service not initialize
            initService();
        }
    }

    public void stopLoading() {
    }

    /**
     * to used to bind and start service
     *
     * @param context : context to bind service
     * @param conn    : local connection to the service
     */
    public static void bindAndStart(Context context, ServiceConnection conn) {
        Intent serviceIntent = new Intent(context, LocationService.class);
        // BIND_AUTO_CREATE creates the service if needed. Binding alone never calls
        // onStartCommand, so accuracy and mode keep their defaults.
        context.bindService(serviceIntent, conn, BIND_AUTO_CREATE);
    }

    /**
     * unbind the service
     *
     * @param context
     * @param connect the service connection
     */
    public static void unbind(Context context, ServiceConnection connect) {
        // unbindService throws IllegalArgumentException for a connection that is not bound. The
        // flag keeps unbind from reaching it before any onBind.
        if (mServiceConnected) {
            context.unbindService(connect);
        }
    }

    @Override
    /**
     * binding the service
     * <br>
     * @return the LocalBinder of this service
     */
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        mServiceConnected = true;
        return mLocalBinder;
    }

    /**
     * start the service in <code>START_NOT_STICKY</code> mode.
     * This mean the service won't be restart if is killed.
     */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Accuracy is -1 when the extra is absent. Mode is null when its extra is absent.
        mRequestLocationUpdatesAccuracy = intent.getIntExtra(INTENT_EXTRA_GPS_ACCURACY, -1);
        mRequestLocationUpdatesMode = (GpsMode) intent.getSerializableExtra(INTENT_EXTRA_GPS_MODE);
        initService();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so no
        // null intent is redelivered here.
        return Service.START_NOT_STICKY;
    }

    /**
     * initialize the service (start the location client)
     */
    private void initService() {
        startLocationClient();
    }

    /**
     * Check if a non-passive location provider is available and enabled.
     *
     * @return {@code true} if the best enabled provider is found and is not the passive one. Otherwise return {@code false}.
     */
    private boolean hasLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // An empty Criteria accepts any provider. With enabledOnly true, the result is null when
        // no provider is enabled.
        String provider = locationManager.getBestProvider(criteria, true);// Get the best provider (GPS or Network).
        // The passive provider only relays fixes requested by others, so it does not count as
        // location being enabled.
        return provider != null && !provider.equals(LocationManager.PASSIVE_PROVIDER) && locationManager.isProviderEnabled(provider);
    }

    /**
     * Start the GoogleAPiClient initialisation
     */
    private void startLocationClient() {
        // Repeated init calls are harmless while a client exists. connect() is asynchronous and
        // reports to onConnected or onConnectionFailed.
        if (mGoogleApiClient == null) {
            //Initialize the location client
            initLocationRequest();
            // The request is created before the client so that startGps, reached from onConnected,
            // has one to pass.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    /**
     * stop the google API client
     */
    private void stopLocationClient() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            // Clearing the field lets the next startLocationClient build and connect a new client.
            mGoogleApiClient = null;

        }
    }

    // Creating Location Request

    /**
     * initialise the LocationRequest used to find location
     * <br><br>
     * <b>Warning:</b> you don't need to call this method yourself, you should use <code>LocationService#initService()</code> method
     */
    private void initLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
    }

    /**
     * Request GPS location updates
     */
    private void startGps() {
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            // Updates run for at most 2000 ms. After that, the handler stops the GPS.
            mGpsHandler.sendEmptyMessageDelayed(0, 2000L);
        }
    }

    /**
     * Stop location - stop the location updates and the client, and destroy the request
     */
    private void stopGps() {
        // Updates can only be removed through a connected client. If the connection failed, only
        // the disconnect and reset run.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected ())
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        stopLocationClient();
        mLocationRequest = null;
    }

    private void sendLocation(Location location) {
        // Receivers register for this action through LocalBroadcastManager. The location extra may
        // be null after a connection failure or timeout, or when no last fix exists.
        Intent gpsIntent = new Intent("INTENT_FILTER_GPS");//put intent to send value

        gpsIntent.putExtra("INTENT_EXTRA_GPS_LOCATION", location);//put location has extra to the intent

        // send the intent to a medium container
        LocalBroadcastManager.getInstance(this).sendBroadcast(gpsIntent);//call all of the registered receiver of this GPS intent to pick the value and process
        mLocationSent = true;
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        //Check le gps est activé
        if (hasLocationEnabled()) {
            // getLastLocation may return null, and it is broadcast anyway. Because mLocationSent
            // is now true, the timeout only stops updates and sends no second null.
            this.sendLocation(LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient));
            this.startGps();
        } else {
            // Without a usable provider, only the last known fix is sent and no updates are
            // requested. The client stays connected until stopGps runs.
            this.sendLocation(LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("location", "GoogleApiClient connection has been suspend");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onDisconnected() {
        Log.e("location", "ondisconnected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failed connection still produces a broadcast, so receivers do not wait forever.
        this.sendLocation(null);
        Log.e("location", "onConnectionFailed " + result.toString());
    }

    @Override
    public void onDestroy() {
        this.stopGps();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location currentLocation) {
        // Updates arriving after the client was cleared or disconnected are ignored.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // best location by comparing with the last known location
            if (LocationHelper.isBetterLocation(currentLocation, LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient))) {
                sendLocation(currentLocation);
            } else {
                sendLocation(LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
    }

    /**
     * Verify if google service's is available
     * <br>
     * <b>Warning:</b>Google service doesn't check if geo-location is enable for this app or on the device
     *
     * @return true if google service's is available
     */
    private boolean servicesConnected() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        boolean isActive;
        // Any code other than SUCCESS counts as unavailable, including ones the user could
        // resolve.
        if (resultCode == ConnectionResult.SUCCESS) {
            Log.d("Location Updates", "Google Play services is available.");
            isActive = true;
        } else {
            isActive = false;
        }
        return isActive;
    }

    /**
     * Binder of the service.
     * use to bind with the service by getting the current LocationService
     */
    public class LocalBinder extends Binder {
        /**
         * @return this instance of LocationService so clients can call public methods
         */
        public LocationService getService() {
            // Clients get the running instance through this and call startLoading on it.
            return LocationService.this;
        }
    }


}
