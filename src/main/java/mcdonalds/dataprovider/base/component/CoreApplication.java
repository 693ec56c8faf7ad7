package mcdonalds.dataprovider.base.component;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application base. It hands its context to the static helpers (AccountHelper,
 * PreferenceHelper), whose callers pass none.
 */
public class CoreApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    static Context getContext() {
        return sContext;
    }
}
