/*
 * Registers a "/Switchlanguage" handler that toggles the whole application between English and the
 * build's default language each time it is invoked. The toggle state lives only in this module
 * instance, so it starts at the default language on every process start.
 */
package mcdonalds.basic;

import android.content.Context;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;

public class LocaleModule extends ModuleBase {

    private Context mContext;
    /**
     * Starts false, so the first invocation switches to English, the second restores the build
     * default, the third goes back to English, and so on.
     */
    private boolean mIsEnglish;

    public LocaleModule(Context context) {
        mIsEnglish = false;
        mContext = context;
        registerModuleInvoker("/Switchlanguage", new SwitchLanguage());
    }

    private class SwitchLanguage implements Module.ModuleInvoker {
        @Override
        public void invokeModule(Context context, String url) {
            if (mIsEnglish) {
                ((McdonaldsApplication) mContext.getApplicationContext()).setLanguageToBuildProfileCountry();
            } else {
                ((McdonaldsApplication) mContext.getApplicationContext()).setLanguage("en", mContext.getResources().getString(R.string.appLocale));
            }
            // Flipped only after the switch call returns, so an exception thrown while changing
            // the locale leaves the state unchanged.
            mIsEnglish = !mIsEnglish;
        }
    }

}
