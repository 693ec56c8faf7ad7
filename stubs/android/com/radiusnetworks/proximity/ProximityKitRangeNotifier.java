// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): told the beacons ranged in a region.
package com.radiusnetworks.proximity;

import java.util.Collection;

public interface ProximityKitRangeNotifier {
    void didRangeBeaconsInRegion(Collection<ProximityKitBeacon> beacons, ProximityKitBeaconRegion region);
}
