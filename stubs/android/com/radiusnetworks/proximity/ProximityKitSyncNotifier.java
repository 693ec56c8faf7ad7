// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): told after each kit sync.
package com.radiusnetworks.proximity;

public interface ProximityKitSyncNotifier {
    void didSync();

    void didFailSync(Exception e);
}
