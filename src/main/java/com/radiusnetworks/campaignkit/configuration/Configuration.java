/*
 * Holds the CK and PK license keys and kit URLs plus the PK analytics URL. The values come from
 * the caller, are set to empty strings for testing, or are read from the properties resource that
 * PropertiesFile locates. The no-argument constructor loads that resource and fails if loading
 * fails. Each getter reloads the resource if its own field is still null, so a file added later
 * can still fill in missing values. loadFromProperties reports problems only through its boolean
 * result and the log; it never throws.
 */
package com.radiusnetworks.campaignkit.configuration;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

public class Configuration implements Serializable {

    private static final String TAG = "CKConfiguration";
    static private String CK_API_TOKEN_KEY = "CKAPIToken";
    static private String CK_KIT_URL_KEY = "CKKitURL";
    static private String PK_API_TOKEN_KEY = "PKAPIToken";
    static private String PK_KIT_URL_KEY = "PKKitURL";
    static private String PK_ANALYTICS_URL_KEY = "PKAnalyticsURL";

    protected String deviceId;
    protected String ckLicenseKey;
    protected String ckKitUrl;
    protected String pkLicenseKey;
    protected String pkKitUrl;
    protected String pkAnalyticsUrl;

    public Configuration() throws Exception {
        // The thrown Exception carries no message; the reason a load failed (missing file, missing
        // key) is only written to the log by loadFromProperties.
        if (!this.loadFromProperties()) throw new Exception();
    }

    /**
     * Every field becomes an empty string, not null, so the getters never reach
     * loadFromProperties. Passing true or false gives the same result.
     */
    public Configuration(boolean isTesting) {
        ckLicenseKey = "";
        ckKitUrl = "";
        pkLicenseKey = "";
        pkKitUrl = "";
        pkAnalyticsUrl = "";
    }

    /**
     * Values are stored as given, so a null argument makes the matching getter try the properties
     * resource on first call.
     */
    public Configuration(String ckLicenseKey, String ckKitUrl, String pkLicenseKey, String pkKitUrl, String pkAnalyticsUrl) {
        this.ckLicenseKey = ckLicenseKey;
        this.ckKitUrl = ckKitUrl;
        this.pkLicenseKey = pkLicenseKey;
        this.pkKitUrl = pkKitUrl;
        this.pkAnalyticsUrl = pkAnalyticsUrl;
    }

    /**
     * Returns true only when the resource exists and all four CK/PK token and kit URL keys are
     * present. The analytics URL may be absent. The exceptions thrown inside the try are caught
     * below, so callers see only false. All five fields are overwritten before the check, even if
     * the result is false.
     */
    private boolean loadFromProperties() {
        PropertiesFile propertiesFile = new PropertiesFile();
        InputStream inputStream = propertiesFile.getInputStream();
        boolean success = false;
        try {
            if (inputStream != null) {
                Properties properties = new Properties();
                properties.load(inputStream);
                // A missing key yields null from get, which the cast passes through.
                this.ckLicenseKey = (String) properties.get(CK_API_TOKEN_KEY);
                this.ckKitUrl = (String) properties.get(CK_KIT_URL_KEY);
                this.pkLicenseKey = (String) properties.get(PK_API_TOKEN_KEY);
                this.pkKitUrl = (String) properties.get(PK_KIT_URL_KEY);
                this.pkAnalyticsUrl = (String) properties.get(PK_ANALYTICS_URL_KEY);
                // pkAnalyticsUrl is left out of this check, so a file without PKAnalyticsURL still
                // counts as valid and that getter returns null.
                if (ckLicenseKey != null && ckKitUrl != null && pkLicenseKey != null && pkKitUrl != null) {
                    success = true;
                }
                else {
                    throw new Exception("Invalid " + PropertiesFile.PROPERTIES_FILE_NAME+" file on the classpath.  Please download a new configuration file from Acme Labs.");
                }
            }
            else {
                throw new Exception("Missing " + PropertiesFile.PROPERTIES_FILE_NAME+" file.  Please download a new configuration file from Acme Labs. If using Android Studio, copy this "+PropertiesFile.PROPERTIES_FILE_NAME+" file to the app/src/main/resources directory of your project. If using Eclipse, copy the "+PropertiesFile.PROPERTIES_FILE_NAME+" file into the src folder of your project.");
            }
        }
        catch (Exception e) {
            Log.e(TAG,"Cannot read " + PropertiesFile.PROPERTIES_FILE_NAME, e);
        }
        finally {
            // The stream is closed on every path, including after a failed parse or a missing key.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e) {
                    Log.e(TAG,"Cannot close " + PropertiesFile.PROPERTIES_FILE_NAME, e);
                }
            }
        }
        return success;
    }

    public String getCKKitURL() {
        // A reload replaces all five fields, not just this one, and reopens the resource on every
        // call while the field stays null.
        if (this.ckKitUrl == null) this.loadFromProperties();
        return this.ckKitUrl;
    }
    public String getCKLicenseKey() {
        if (this.ckLicenseKey == null) this.loadFromProperties();
        return this.ckLicenseKey;
    }

    public String getPKKitURL() {
        if (this.pkKitUrl == null) this.loadFromProperties();
        return this.pkKitUrl;
    }
    public String getPKLicenseKey() {
        if (this.pkLicenseKey == null) this.loadFromProperties();
        return this.pkLicenseKey;
    }

    public String getPKAnalyticsURL() {
        if (this.pkAnalyticsUrl == null) this.loadFromProperties();
        return this.pkAnalyticsUrl;
    }
}
