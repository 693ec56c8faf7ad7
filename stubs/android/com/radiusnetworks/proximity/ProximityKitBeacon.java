// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): a ranged beacon of the beacon
// library, with the name and the attributes (e.g. ck_place_ids) that its kit gives it.
package com.radiusnetworks.proximity;

import org.altbeacon.beacon.Beacon;

import java.util.Map;

public class ProximityKitBeacon extends Beacon {

    private final String name;
    private final Map<String, String> attributes;

    public ProximityKitBeacon(Beacon beacon, String name, Map<String, String> attributes) {
        super(beacon);
        this.name = name;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
