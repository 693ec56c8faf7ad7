/*
 * Finds CampaignKit.properties through the class loader, so the file must be on the classpath (for
 * example, bundled resources). getInputStream returns null when the file is absent, and the caller
 * must close a non-null stream. exists opens the file and closes it again, only to test whether it
 * is there.
 */
package com.radiusnetworks.campaignkit.configuration;

import java.io.IOException;
import java.io.InputStream;

public class PropertiesFile {
    public static String PROPERTIES_FILE_NAME = "CampaignKit.properties";
    /**
     * A failure to close is ignored; the result depends only on whether a stream was obtained.
     */
    public boolean exists() {
        boolean inputStreamExists = false;
        InputStream inputStream = this.getInputStream();
        if (inputStream != null) {
            inputStreamExists = true;
            try {
                inputStream.close();
            }
            catch (IOException e){}
        }

        return inputStreamExists;
    }
    public InputStream getInputStream() {
        // In android studio, put the properties file in the app/src/main/resources directory
        return getClass().getClassLoader().getResourceAsStream(PROPERTIES_FILE_NAME);
    }
}
