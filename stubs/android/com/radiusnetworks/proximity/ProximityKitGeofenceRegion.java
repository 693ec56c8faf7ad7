// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): a geofence of the kit, known by
// its request id, with its attributes (e.g. ck_place_ids).
package com.radiusnetworks.proximity;

import java.util.Map;

public class ProximityKitGeofenceRegion {

    private final String requestId;
    private final Map<String, String> attributes;

    public ProximityKitGeofenceRegion(String requestId, Map<String, String> attributes) {
        this.requestId = requestId;
        this.attributes = attributes;
    }

    public String getRequestId() {
        return requestId;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProximityKitGeofenceRegion
                && requestId.equals(((ProximityKitGeofenceRegion) other).requestId);
    }

    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    @Override
    public String toString() {
        return "[Geofence: " + requestId + "]";
    }
}
