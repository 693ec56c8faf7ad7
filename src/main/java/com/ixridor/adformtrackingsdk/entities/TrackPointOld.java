/*
 * Holds one track point's id, app name, section name, parameter-set name and custom string map,
 * and moves it across Android Parcels. The three name setters strip the characters | / < > ; @ & =
 * % ? # and backslash, and store null for null or empty input. Custom parameters arrive either as
 * a map or as Base64 text that decodeHashMap parses in the "k=v, k=v" form encodeHashMap builds.
 * writeToParcel and the private Parcel constructor must keep the same field order, with a 1 or 0
 * presence flag before each field.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used to create track point data entity.
 */
@Deprecated
public class TrackPointOld implements Parcelable{
    private String mTrackPointId;
    private String mAppName;
    private String mSectionName;
    private String mCustomParametersName;
    private Map<String, String> mCustomParameters;
    /**
     * Set to this object by the public constructor; it is not written to the Parcel, so a copy
     * read from a Parcel has it null.
     */
    private TrackPointOld point;

    public String getParametersName() {
        return mCustomParametersName;
    }

    public Map<String, String> getParameters() {
        return mCustomParameters;
    }

    public String getTrackPointId() {
        return mTrackPointId;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getSectionName() {
        return mSectionName;
    }

    /**
     * Sets section name for the track point.
     *
     * @param sectionName name of section
     */
    public void setSectionName(String sectionName) {
        if (sectionName != null && !sectionName.equals("")) {
            // The empty check runs before stripping, so "Main/Home?" becomes "MainHome" but "//?"
            // stores an empty string, not null.
            mSectionName = sectionName.replaceAll("[|/<>;@&=%?#\\\\]","");
        }
        else
            mSectionName = null;
    }

    /**
     * Sets custom app name for the track point.
     *
     * @param appName custom app name to track from
     */
    public void setAppName(String appName) {
        if (appName != null && !appName.equals("")) {
            mAppName = appName.replaceAll("[|/<>;@&=%?#\\\\]","");
        }
        else
            mAppName = null;
    }

    public void setParametersName(String parameterName) {
        if (parameterName != null && !parameterName.equals("")) {
            mCustomParametersName = parameterName.replaceAll("[|/<>;@&=%?#\\\\]","");

        }
        else
            mCustomParametersName = null;
    }

    /**
     * Takes the Base64 text produced by encodeHashMap; null clears the map rather than making an
     * empty one.
     */
    public void setParameters(String toDecodeFromDB) {
        if(toDecodeFromDB != null)
            mCustomParameters = decodeHashMap(toDecodeFromDB);
        else
            mCustomParameters = null;
    }

    /**
     * The given map is stored as is, not copied, so later addParameter calls write into the
     * caller's map.
     */
    public void setParameters(Map<String, String> customParameters) {
        mCustomParameters = customParameters;
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value.
     */
    public void addParameter(String key, String val) {
        if(mCustomParameters == null)
            mCustomParameters = new HashMap<>();
        mCustomParameters.put(key, val);
    }

    public TrackPointOld(int trackPointId) {
        // The int id is kept as its decimal text, so 123 becomes "123".
        mTrackPointId = String.valueOf(trackPointId);
        point = this;
    }

    private TrackPointOld(Parcel par) {
        // Each read checks the flag written by writeToParcel: 1 means a string follows, anything
        // else gives null, in the order id, app name, section, parameters name, map.
        mTrackPointId = (par.readInt() == 1 ? par.readString() : null);
        mAppName = (par.readInt() == 1 ? par.readString() : null);
        mSectionName = (par.readInt() == 1 ? par.readString() : null);
        mCustomParametersName = (par.readInt() == 1 ? par.readString() : null);
        // readHashMap returns a raw map, so the String types of keys and values are not checked on
        // the way in.
        mCustomParameters = (par.readInt() == 1 ? par.readHashMap(HashMap.class.getClassLoader()) : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mTrackPointId == null)
            dest.writeInt(0);
        else {
            dest.writeInt(1);
            dest.writeString(mTrackPointId);
        }
        if (mAppName == null)
            dest.writeInt(0);
        else {
            dest.writeInt(1);
            dest.writeString(mAppName);
        }
        if (mSectionName == null)
            dest.writeInt(0);
        else {
            dest.writeInt(1);
            dest.writeString(mSectionName);
        }
        if (mCustomParametersName == null)
            dest.writeInt(0);
        else {
            dest.writeInt(1);
            dest.writeString(mCustomParametersName);
        }
        if (mCustomParameters == null)
            dest.writeInt(0);
        else {
            dest.writeInt(1);
            dest.writeMap(mCustomParameters);
        }
    }

    public static final Creator<TrackPointOld> CREATOR = new Creator<TrackPointOld>() {

        @Override
        public TrackPointOld createFromParcel(Parcel parcel) {
            return new TrackPointOld(parcel);
        }

        @Override
        public TrackPointOld[] newArray(int i) {
            return new TrackPointOld[i];
        }
    };

    private static final String APP_NAME = "app_name";
    private static final String SECTION_NAME = "section_name";
    private static final String CUSTOM_PARAMETERS_NAME = "custom_parameters_name";
    private static final String MAP_CUSTOM_PARAMS = "map_custom_params";
    private static final String TRACKING_POINT = "Tracking_point";


    private String encodeHashMap(Map<String, String> map){
        // Example: a map holding a=1 and b=2 prints as "{a=1, b=2}", the braces are removed to
        // give "a=1, b=2", and that text is Base64 encoded. Braces inside entries are removed too,
        // and the decoder splits on ", " and "=", so entries must not contain those characters to
        // decode to the same map.
        String mapString = map.toString();
        mapString = mapString.replaceAll("[{}]", "");
        byte [] encodedMapBytes =  Base64.encode(mapString.getBytes(), Base64.DEFAULT);
        String encodedMap = new String(encodedMapBytes);
        return encodedMap;
    }
    /**
     * Decodes the Base64 text, splits it at each comma and space into entries, skipping empty ones, then splits each entry at "="
     * into key and value. Each entry must contain "=", or the index into mapKeyValue throws.
     */
    private Map<String, String> decodeHashMap(String map){
        Map<String, String> decodedHashMap = new HashMap<String, String>();
        byte [] encodedMapBytes =  Base64.decode(map.getBytes(), Base64.DEFAULT);
        String mapString = new String(encodedMapBytes);
        String [] keyValue = mapString.split(", ");
        String [] mapKeyValue = null;
        for (String s: keyValue){
             if (s.isEmpty())
                 continue;
             // The limit of -1 keeps an empty trailing part, so "a=" gives key "a" with value ""
             // instead of a one-element array.
             mapKeyValue = s.split("=", -1);
             decodedHashMap.put(mapKeyValue[0], mapKeyValue[1]);
        }
        return decodedHashMap;
    }
}
