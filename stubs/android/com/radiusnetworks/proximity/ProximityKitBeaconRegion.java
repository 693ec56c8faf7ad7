// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): a beacon region of the beacon
// library, with the name and the attributes (e.g. ck_place_ids) that its kit gives it.
package com.radiusnetworks.proximity;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import java.util.Map;

public class ProximityKitBeaconRegion extends Region {

    private final String name;
    private final Map<String, String> attributes;

    public ProximityKitBeaconRegion(String name, Identifier id1, Identifier id2, Identifier id3,
                                    Map<String, String> attributes) {
        super(name, id1, id2, id3);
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
