package mcdonalds.core.start.component;

import android.app.Activity;

import net.hockeyapp.android.CrashManager;

import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;

/**
 * Crash reports through HockeyApp, with the app id of the configuration (key HOCKEY_APP_ID).
 */
public class HockeyAppManager {

    /**
     * Registers the crash handler and offers to send the reports of earlier crashes.
     */
    public static void checkForCrashes(Activity activity, McdonaldsDataProvider dataProvider) {
        CrashManager.register(activity, dataProvider.getConfiguration().getKey("HOCKEY_APP_ID"));
    }
}
