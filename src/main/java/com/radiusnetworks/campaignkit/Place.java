/*
 * Turns a beacon, beacon region or geofence region reported by the proximity library into a
 * serializable Place identified by a campaign place id. Each factory reads the ck_place_ids
 * attribute as a JSON array of integers and keeps only the first id. It returns null when no id
 * can be obtained. Beacons supply their name, measured distance and RSSI, while regions get
 * distance -1.0 and no RSSI.
 */
package com.radiusnetworks.campaignkit;

import android.util.Log;

import com.radiusnetworks.proximity.ProximityKitBeacon;
import com.radiusnetworks.proximity.ProximityKitBeaconRegion;
import com.radiusnetworks.proximity.ProximityKitGeofenceRegion;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class Place implements Serializable {
    public enum PlaceType
    {
        BEACON, GEOFENCE;
        /**
         * The default branch guarantees s is assigned, and BEACON shares it, so both constants map
         * to a display name.
         */
        public String toString(){
            String s;

            switch (this) {
                case GEOFENCE:
                    s = "Geofence";
                    break;
                case BEACON:
                default:
                    s = "Beacon";
                    break;
            }
            return s;
        }
    }

    protected static final String TAG = "Place";

    private PlaceType   _type;
    private int         _id;
    private String      _name;
    private String      _regionString;
    private double      _distance;
    private Integer     _rssi;

    protected Place() {}

    /**
     * Builds a beacon-type place from an id alone, with fixed name and region strings, distance
     * 1234.0 and RSSI 4321.
     */
    protected Place(int id) {
        _id = id;
        _type = PlaceType.BEACON;
        _name = "testPlace";
        _regionString = "testRegionString";
        _distance = 1234.0;
        _rssi = 4321;
    }

    public static Place placeFromBeacon(ProximityKitBeacon beacon) {
        // A beacon tagged with [7, 9] yields a place with id 7. A missing attribute, an empty
        // array, or text that is not a JSON array yields null.
        int placeIds[] = parsePlaceIDs((String)beacon.getAttributes().get("ck_place_ids"));
        if ((placeIds != null) && (placeIds.length > 0)) {
            Place place = new Place();
            place._type = PlaceType.BEACON;
            place._name = beacon.getName();
            place._id = placeIds[0];
            place._regionString = beacon.toString();
            place._distance = beacon.getDistance();
            place._rssi = beacon.getRssi();
            return place;
        }
        else {
            return null;
        }
    }

    public static Place placeFromBeaconRegion(ProximityKitBeaconRegion region) {
        int placeIds[] = parsePlaceIDs((String) region.getAttributes().get("ck_place_ids"));
        if ((placeIds != null) && (placeIds.length > 0)) {
            Place place = new Place();
            place._type = Place.PlaceType.BEACON;
            place._name = region.getName();
            place._id = placeIds[0];
            place._regionString = region.toString();
            // -1.0 marks a region, which has no measured distance.
            place._distance = -1.0;
            place._rssi = null;
            return place;
        }
        else {
            return null;
        }
    }

    public static Place placeFromGeofenceRegion(ProximityKitGeofenceRegion region) {
        int placeIds[] = parsePlaceIDs((String) region.getAttributes().get("ck_place_ids"));
        if ((placeIds != null) && (placeIds.length > 0)) {
            Place place = new Place();
            place._type = Place.PlaceType.GEOFENCE;
            // The geofence's request id serves as the place name.
            place._name = region.getRequestId();
            place._id = placeIds[0];
            place._regionString = region.toString();
            place._distance = -1.0;
            place._rssi = null;
            return place;
        }
        else {
            return null;
        }
    }

    public String getId() {
        return "" + _id;
    }

    public int getIdAsInt(){ return new Integer(_id); }

    public String getName() { return new String(_name); }
    /**
     * Returns "Beacon" or "Geofence" from the enum's toString. It throws NullPointerException for
     * a place built with the no-argument constructor, whose type stays null.
     */
    public String getPlaceType() { return _type.toString();
    }
    public double getDistance(){ return new Double(_distance); }

    // Region-based places carry no RSSI
    public Integer getRssi() {
        if (_rssi == null) {
            return null;
        }
        return new Integer(_rssi);
    }

    protected String getRegionString() {
        return _regionString;
    }

    public String toString() {
        return "[Place: [type : "+_type+"], [id : "+_id+"], [name : "+_name+"]]";

    }

    /**
     * Returns null for a null string or text that does not parse as a JSON array. If an element
     * fails getInt, the array is still returned, with that slot and any later ones left at 0; for
     * example ["x"] gives {0}.
     */
    private static int[] parsePlaceIDs(String jsonString) {
        int placeIds[] = null;
        try {
            if (jsonString != null) {
                JSONArray jsonArray = new JSONArray(jsonString);
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    placeIds = new int[len];
                    for (int i = 0; i < len; i++) {
                        placeIds[i] = jsonArray.getInt(i);
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "JSONException while parsing Campaign IDs from iBeaconData", e);
        }
        return  placeIds;
    }
}
