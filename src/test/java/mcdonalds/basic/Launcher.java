package mcdonalds.basic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.radiusnetworks.campaignkit.CampaignKitManager;
import com.radiusnetworks.proximity.ProximityKitManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import mcdonalds.core.R;
import mcdonalds.core.appmenu.AppMenuAdapter;
import mcdonalds.core.lib.service.location.LocationService;

/**
 * The app and the device as Android runs them for the tests: starts the launcher, gives the device
 * its location and bound services, and runs the main looper until the stand-in servers' answers came.
 */
public final class Launcher {

    private Launcher() {
    }

    public static McdonaldsApplication app() {
        return (McdonaldsApplication) RuntimeEnvironment.getApplication();
    }

    public static Intent launchIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** The drawer menu of the launcher, once the app menu feed came. */
    public static AppMenuAdapter menu(McdonaldsHomeActivity home) {
        AppMenuAdapter menu = (AppMenuAdapter) ((ListView) home.findViewById(R.id.left_drawer_list)).getAdapter();
        waitUntil("the app menu feed", () -> menu.getCount() > 1);
        return menu;
    }

    /** The position of the drawer menu's row of the given title. */
    public static int menuRow(McdonaldsHomeActivity home, String title) {
        AppMenuAdapter menu = menu(home);
        for (int i = 0; i < menu.getCount(); i++) {
            if (title.equals(menu.getItem(i).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("No menu row " + title);
    }

    /** Opens the drawer and taps a row, as a user does. */
    public static void tapMenuRow(McdonaldsHomeActivity home, String title) {
        int position = menuRow(home, title);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        frames(home, 100);
        ListView list = (ListView) home.findViewById(R.id.left_drawer_list);
        list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
        frames(home, 1000);
    }

    /** Starts the launcher on a device with a location fix. */
    public static McdonaldsHomeActivity start(Intent intent) {
        deviceWithLocation();
        return Robolectric.buildActivity(McdonaldsHomeActivity.class, intent).setup().get();
    }

    /** The device as the app finds it: a location fix at Helsinki's railway square (see deviceAt). */
    public static void deviceWithLocation() {
        deviceAt(60.1699, 24.9384);
    }

    /**
     * Android's location service has a GPS fix at the given place (and GPS is on), and a bind of
     * LocationService reaches a created LocationService.
     */
    public static Location deviceAt(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        bindable(LocationService.class);
        return fix;
    }

    /**
     * A bind to the service reaches a created one, as on a device (Robolectric leaves bound services
     * to the test). The binder is in place before the service's creation runs the main looper, where
     * a bind made meanwhile is answered.
     */
    public static <T extends Service> T bindable(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, type);
        ServiceController<T> service = Robolectric.buildService(type, bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.get().onBind(bind));
        return service.create().get();
    }

    /** The first view of the type in the view's tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the screen for the given time, drawing frames so that the drawer slides. */
    public static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /** Lets the app run for the given time, on the looper's clock and in real time: answers arrive, timers run. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 30 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 0, condition);
    }

    /** The same, moving the looper's clock on by step milliseconds each time (for timers and animations). */
    public static void waitUntil(String what, long step, BooleanSupplier condition) {
        waitFor(what, step, () -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /**
     * Runs the main looper, moving its clock on by step milliseconds each time, until found gives a
     * value (at most 30 s); that value.
     */
    public static <T> T waitFor(String what, long step, Supplier<T> found) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            T value = found.get();
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Runs the main looper until the app has handled the answers to all the requests it made, within 30 s. */
    public static void waitForAnswers() {
        RequestQueue queue = ReflectionHelpers.getField(app().getConfiguration(), "mRequestQueue");
        Set<Request<?>> unanswered = ReflectionHelpers.getField(queue, "mCurrentRequests");
        waitUntil("the answers to the app's requests", () -> {
            synchronized (unanswered) {
                return unanswered.isEmpty();
            }
        });
    }

    /** The count once it has stayed the same for a second (work already under way lands first), within 30 s. */
    public static long settled(LongSupplier count) {
        long[] last = {count.getAsLong()};
        waitUntil("a count that stays the same", () -> {
            sleep(1000);
            long now = count.getAsLong();
            boolean same = now == last[0];
            last[0] = now;
            return same;
        });
        return last[0];
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The campaign SDKs keep their managers in statics, which outlive a test's app: stops the running
     * syncs and clears them, so that the next manager starts empty as in a new process. A sync under
     * way ends first: it ends by saving or loading the campaigns of CampaignKitManager.getInstance(),
     * which after the clear is the next manager (or one it makes then with the old app's context),
     * while that one syncs or ranges beacons.
     */
    public static void clearCampaignSdks() {
        ProximityKitManager running = ReflectionHelpers.getStaticField(ProximityKitManager.class, "instance");
        if (running != null) {
            running.stop();
            ExecutorService syncThread = ReflectionHelpers.getField(running, "executor");
            syncThread.shutdown();
            try {
                if (!syncThread.awaitTermination(30, TimeUnit.SECONDS)) {
                    fail("The campaign sync did not end");
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ReflectionHelpers.setStaticField(ProximityKitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CampaignKitManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(CampaignKitManager.class, "errorWithConfiguration", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Launcher.class.getClassLoader(),
                "com.radiusnetworks.campaignkit.CampaignKitRepository"), "_instance", null);
    }
}
