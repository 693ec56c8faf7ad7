// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): told when the device enters or
// leaves a geofence (state 1 = inside).
package com.radiusnetworks.proximity;

public interface ProximityKitGeofenceNotifier {
    void didEnterGeofence(ProximityKitGeofenceRegion geofence);

    void didExitGeofence(ProximityKitGeofenceRegion geofence);

    void didDetermineStateForGeofence(int state, ProximityKitGeofenceRegion geofence);
}
