package mcdonalds.basic;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.radiusnetworks.campaignkit.CampaignKitManager;
import com.radiusnetworks.proximity.ProximityKitManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mcdonalds.StartProgram;

/** Starts the launcher as Android does and waits for the stand-in servers' answers. */
public final class Launcher {

    private Launcher() {
    }

    public static McdonaldsApplication app() {
        return (McdonaldsApplication) RuntimeEnvironment.getApplication();
    }

    public static Intent launchIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the launcher on a device with a location fix (see StartProgram). */
    public static McdonaldsHomeActivity start(Intent intent) {
        StartProgram.deviceWithLocation(app());
        return Robolectric.buildActivity(McdonaldsHomeActivity.class, intent).setup().get();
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

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /**
     * The campaign SDKs keep their managers in statics, which outlive a test's app: stops the running
     * syncs and clears them, so that the next manager starts empty as in a new process.
     */
    public static void clearCampaignSdks() {
        ProximityKitManager running = ReflectionHelpers.getStaticField(ProximityKitManager.class, "instance");
        if (running != null) {
            running.stop();
        }
        ReflectionHelpers.setStaticField(ProximityKitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CampaignKitManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(CampaignKitManager.class, "errorWithConfiguration", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Launcher.class.getClassLoader(),
                "com.radiusnetworks.campaignkit.CampaignKitRepository"), "_instance", null);
    }
}
