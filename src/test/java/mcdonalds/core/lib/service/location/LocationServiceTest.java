package mcdonalds.core.lib.service.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mcdonalds.basic.Launcher;

/**
 * LocationService as other code uses it: bound (through LocationLoader) or started, it answers
 * with the local broadcast "INTENT_FILTER_GPS" that GpsReceiver hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void boundServiceDeliversTheFixAndThenBetterOnes() {
        Location here = Launcher.deviceAt(60.1709, 24.9413);
        final List<Location> delivered = new ArrayList<Location>();
        LocationLoader loader = new LocationLoader(app);
        loader.registerListener(0, new Loader.OnLoadCompleteListener<Location>() {
            @Override
            public void onLoadComplete(Loader<Location> loader, Location location) {
                delivered.add(location);
            }
        });
        loader.startLoading();
        Launcher.waitUntil("the fix", () -> delivered.size() == 1);
        assertEquals(here.getLatitude(), delivered.get(0).getLatitude(), 1e-9);

        // An update within the 2 s window that is newer and as accurate is handed on
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(60.1690);
        moved.setLongitude(24.9320);
        moved.setAccuracy(10f);
        moved.setTime(here.getTime() + 1000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        Launcher.waitUntil("the better fix", () -> delivered.size() == 2);
        assertEquals(60.1690, delivered.get(1).getLatitude(), 1e-9);

        // After the window the updates stop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().isEmpty());
        loader.stopLoading();
    }
}
