package mcdonalds.restaurants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import mcdonalds.core.lib.service.location.LocationService;

/**
 * What the device does for the tests: the location that Android's location service knows, the
 * LocationService that a bind creates, and time passing on the main looper.
 */
public class Device {

    /**
     * Android's location service has a GPS fix at the given place (and GPS is on), and a bind of
     * LocationService gets the binder of a created LocationService, as Android does it.
     */
    public static Location setLocation(double latitude, double longitude) {
        createLocationServiceOnBind();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return location;
    }

    /** Android's location service has no fix (nor any provider on); LocationService binds as above. */
    public static void noLocation() {
        createLocationServiceOnBind();
    }

    private static void createLocationServiceOnBind() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocationService.class);
        LocationService service = Robolectric.buildService(LocationService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, LocationService.class), service.onBind(intent));
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the app gets its answers) until the condition holds, at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("Timed out", condition.getAsBoolean());
    }
}
