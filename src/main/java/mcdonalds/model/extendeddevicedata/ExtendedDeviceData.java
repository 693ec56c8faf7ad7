/*
 * Pairs a device id with a session token; both are fixed at construction and have no setters.
 */
package mcdonalds.model.extendeddevicedata;

public class ExtendedDeviceData {
    private String mDeviceId;
    private String mSessionToken;

    public ExtendedDeviceData(String deviceId, String sessionToken) {
        mDeviceId = deviceId;
        mSessionToken = sessionToken;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getSessionToken() {
        return mSessionToken;
    }
}
