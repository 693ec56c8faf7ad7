package mcdonalds.basic;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test gets a new Application, as a new app process, but the previous test's app lives on with
 * its request threads, and the answers to its requests still on their way come on the main looper
 * that all tests share: in the next test, or while Robolectric sets up that test's Android (where e.g.
 * a late cards feed starts the closest restaurant's loader, whose bind finds no ActivityThread yet).
 * Before each test's Android is set up, this ends the previous app's requests as the end of its
 * process would: they are cancelled (an answer still coming is dropped) and its request queue stops.
 * Likewise the animation library's running animations, kept in statics of the main thread, end with
 * the process: left there, they would stop the next test's animations.
 * Robolectric finds it through META-INF/services.
 */
public class ProcessEnd implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Application previous = ReflectionHelpers.getStaticField(RuntimeEnvironment.class, "application");
        if (previous instanceof McdonaldsApplication && ((McdonaldsApplication) previous).getConfiguration() != null) {
            RequestQueue requests = ReflectionHelpers.getField(((McdonaldsApplication) previous).getConfiguration(), "mRequestQueue");
            requests.cancelAll(request -> true);
            requests.stop();
        }
        ValueAnimator.clearAllAnimations();
    }
}
