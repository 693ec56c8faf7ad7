// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): geofences need Google Play services.
package com.radiusnetworks.proximity.geofence;

public class GooglePlayServicesException extends Exception {
    public GooglePlayServicesException(String message) {
        super(message);
    }
}
