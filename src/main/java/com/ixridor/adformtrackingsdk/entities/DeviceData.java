/*
 * Plain holder for device details: manufacturer, model, device type, OS version, connection type,
 * language and user agent. Each field carries a @Field key that differs from its Java name, such
 * as make for manufacturer and ua for userAgent, and is written and read through the setters and
 * getters.
 */
package com.ixridor.adformtrackingsdk.entities;

import com.ixridor.adformtrackingsdk.annotations.Field;

@SuppressWarnings("unused")
public class DeviceData{

    @Field("make")
    private String manufacturer;
    @Field("model")
    private String model;
    @Field("devicetype")
    private int deviceType;
    @Field("osv")
    private String osVersion;
    @Field("connectiontype")
    private int connectionType;
    @Field("language")
    private String language;
    @Field("ua")
    private String userAgent;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getLanguage() {
        return language;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
