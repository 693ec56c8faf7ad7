// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): told when the device enters or
// leaves a beacon region (state 1 = inside).
package com.radiusnetworks.proximity;

public interface ProximityKitMonitorNotifier {
    void didEnterRegion(ProximityKitBeaconRegion region);

    void didExitRegion(ProximityKitBeaconRegion region);

    void didDetermineStateForRegion(int state, ProximityKitBeaconRegion region);
}
