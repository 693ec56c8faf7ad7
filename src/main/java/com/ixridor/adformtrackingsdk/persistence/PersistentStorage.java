package com.ixridor.adformtrackingsdk.persistence;

import android.content.Context;

/**
 * Class used for persisting variables that needs to be stored between sessions.
 */
public class PersistentStorage extends BaseSettings {
    public static final String SETTINGS_PREF_KEY = "SETTINGS_PREF_KEY";
    public static final String SETTINGS_LAST_VERSION = "SETTINGS_LAST_VERSION";
    public static final String SETTINGS_REFERRER = "SETTINGS_REFERRER";
    public static final String SETTINGS_REF_QUERY_START = "SETTINGS_REF_QUERY_START";
    private static PersistentStorage sInstance;
    private int lastVersion;

    public static void initialize(Context context){
        // Only the first context is kept; later calls do nothing.
        if(sInstance == null)
            sInstance = new PersistentStorage(context);
    }

    public static PersistentStorage getInstance(){
        // Any access before initialize throws instead of returning null.
        if(sInstance == null)
            throw new IllegalArgumentException("Please initialize persistent storage before using it.");
        return sInstance;
    }

    private PersistentStorage(Context pContext) {
        super(pContext);
    }

    /**
     * Called if the settings class it uninitialized.
     */
    @Override
    protected void firstRunInit() {
        // Yields -1 when no version has been saved yet.
        lastVersion = getInt(SETTINGS_LAST_VERSION, -1);
    }

    /**
     * Gets the SharedPreferences key to store all the saved settings to.
     * @return the SharedPreferences key for this Settings class.
     */
    @Override
    protected String getSettingsKey() {
        return SETTINGS_PREF_KEY;
    }

    //region *** Getters and setters ***
    public int getLastVersion() { return lastVersion; }
    public void setLastVersion(int lastVersion) {
        // The cached field and the stored preference are updated together, so getLastVersion
        // matches what is stored.
        this.lastVersion = lastVersion;
        saveInt(SETTINGS_LAST_VERSION, lastVersion);
    }

    public String getReferrer(){ return getString(SETTINGS_REFERRER); }
    public void setReferrer(String referrer){ saveString(SETTINGS_REFERRER, referrer);}

    /**
     * Yields -1 when no start time has been stored.
     */
    public long getRefQueryStart(){ return getLong(SETTINGS_REF_QUERY_START, -1l); }
    public void setRefQueryStart(long start){ saveLong(SETTINGS_REF_QUERY_START, start); }
    //endregion

}
