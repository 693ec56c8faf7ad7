/*
 * One restaurant location, loaded from JSON by Jackson, passed between Android components as a
 * Parcelable, and queried for coordinates, today's opening state and search text. Server fields
 * are kept as the strings or string arrays received; coordinates are parsed only when read,
 * falling back to 0 on bad input. Favourite, filtered, clicked and distance state live beside the
 * server data and are set by callers; the parcel carries the favourite flag and most server fields
 * but none of the filtered, clicked or distance state.
 */
package mcdonalds.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Calendar;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Restaurant implements Parcelable {

    /**
     * Set through setClicked only; kept out of the parcel, so an unparcelled copy starts
     * unclicked.
     */
    private boolean clicked;

    /**
     * Excluded from JSON and not parcelled, so it starts false in every new instance.
     */
    @JsonIgnore
    private boolean isFiltered = false;

    /**
     * Mapped to a key named after the field itself, so it is both written and read with the other
     * JSON fields.
     */
    @JsonProperty("mIsFavourite")
    private boolean mIsFavourite;

    @JsonProperty("name")
    private String name;

    @JsonProperty("unid")
    private String unid;

    @JsonProperty("rid")
    private String rid;

    /**
     * Longitude and latitude arrive as text; getLongitude and getLatitude parse them on each call.
     */
    @JsonProperty("lng")
    private String lng;

    @JsonProperty("lat")
    private String lat;

    @JsonProperty("opennow")
    private boolean opennow;

    @JsonProperty("address")
    private String address;

    @JsonProperty("zipcode")
    private String zipcode;

    @JsonProperty("city")
    private String city;

    @JsonProperty("phone")
    private String phone;

    /**
     * One entry per weekday, read by is24Hours with index 0 for Sunday because it uses
     * Calendar.DAY_OF_WEEK minus one.
     */
    @JsonProperty("openhours")
    private String[] openhours;

    @JsonProperty("remarkhours")
    private String remarkhours;

    @JsonProperty("features")
    private String[] features;

    @JsonProperty("party")
    private int party;

    @JsonProperty("breakfasthours")
    private String[] breakfasthours;

    /**
     * Distance as display text and as metres are set separately by callers; neither is derived
     * from the other or from the coordinates.
     */
    private String mDistance;
    private float mDistanceInMetersAsFloat;

    @JsonCreator
    public Restaurant() {
        // Empty constructor for Jackson.
    }

    @JsonIgnore
    public Restaurant(
            boolean isFavourite,
            String name,
            String unid,
            String rid,
            String lng,
            String lat,
            boolean opennow,
            String address,
            String zipcode,
            String city,
            String phone,
            String[] openhours,
            String remarkhours,
            String[] features,
            int party,
            String[] breakfastHours) {
        this.mIsFavourite = isFavourite;
        this.name = name;
        this.unid = unid;
        this.rid = rid;
        this.lng = lng;
        this.lat = lat;
        this.opennow = opennow;
        this.address = address;
        this.zipcode = zipcode;
        this.city = city;
        this.phone = phone;
        this.openhours = openhours;
        this.remarkhours = remarkhours;
        this.features = features;
        this.party = party;
        this.breakfasthours = breakfastHours;
    }

    @JsonIgnore
    public boolean isFiltered() {
        return isFiltered;
    }

    @JsonIgnore
    public void setFiltered(boolean flag) {
        isFiltered = flag;
    }

    public String getDistance() {
        return mDistance;
    }

    public float getDistanceInMetersAsFloat() {
        return mDistanceInMetersAsFloat;
    }

    /**
     * Returns 0 when lng is null or not a number, for example "4.9" gives 4.9 but "abc" gives 0.0;
     * getLatitude follows the same rule for lat.
     */
    @JsonIgnore
    public double getLongitude() {
        double longitude = 0;

        try {
            longitude = lng == null ? 0 : Double.parseDouble(lng);
        } catch (NumberFormatException ex) {
            //exception ignored
        }

        return longitude;
    }

    @JsonIgnore
    public double getLatitude() {
        double latitude = 0;

        try {
            latitude = lat == null ? 0 : Double.parseDouble(lat);
        } catch (NumberFormatException ex) {
            //exception ignored
        }

        return latitude;
    }

    @JsonIgnore
    public String getRid() {
        return rid;
    }

    @JsonIgnore
    public String getUnid() {
        return unid;
    }

    @JsonIgnore
    public String getAddress() {
        return address;
    }

    @JsonIgnore
    public String getPhone() {
        return phone;
    }

    @JsonIgnore
    public String getZipCode() {
        return zipcode;
    }

    @JsonIgnore
    public String getCity() {
        return city;
    }

    @JsonIgnore
    public boolean isOpen() {
        return opennow;
    }

    @JsonIgnore
    public String getName() {
        return name;
    }

    @JsonIgnore
    public String[] getFeatures() {
        return features;
    }

    @JsonIgnore
    public void setFeatures(String[] features) {
        this.features = features;
    }

    @JsonIgnore
    public String[] getOpenHours() {
        return openhours;
    }

    @JsonIgnore
    public String getRemarkHours() {
        return remarkhours;
    }

    @JsonIgnore
    public void setDistance(String distance) {
        mDistance = distance;
    }

    @JsonIgnore
    public void setDistanceInMetersAsFloat(float distanceInMeters) {
        mDistanceInMetersAsFloat = distanceInMeters;
    }

    @JsonIgnore
    public boolean isFavourite() {
        return mIsFavourite;
    }

    @JsonIgnore
    public void setIsFavourite(boolean isFavourite) {
        this.mIsFavourite = isFavourite;
    }

    @JsonIgnore
    public int getParty() {
        return party;
    }

    @Override
    public String toString() {
        return "Restaurant [mDistance=" + mDistance + ", mDistanceInMetersAsFloat=" + mDistanceInMetersAsFloat
                + ", mIsFavourite=" + mIsFavourite + ", name=" + name + ", unid=" + unid + ", rid=" + rid
                + ", lng=" + lng + ", lat=" + lat + ", opennow=" + opennow + ", address=" + address + ", zipcode="
                + zipcode + ", city=" + city + ", phone=" + phone + ", openhours=" + Arrays.toString(openhours)
                + ", remarkhours=" + remarkhours + ", features=" + Arrays.toString(features) + ", isFiltered="
                + isFiltered + "]";
    }

    /**
     * Builds a fresh LatLng on each call from the parsed coordinates, so a bad or missing value
     * yields 0 on that axis.
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * Get whether restaurant is always open
     *
     * @return whether restaurant is always open
     */
    public boolean is24Hours() {
        String hourInfo = "missing data";
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Tuesday it is 3 and
        // openhours[2] is checked.
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        // The length check keeps a short array from throwing; with no entry for today hourInfo
        // stays "missing data" and the method returns false.
        if (getOpenHours() != null && getOpenHours().length > 0 &&
                (day - 1) < getOpenHours().length) {

            // Use the open hours if its present in the location
            hourInfo = getOpenHours()[day - 1].replace(",", " - ");

        }

        // Only the word always marks the day as open all day; the comma replacement above does not
        // change that test.
        if (hourInfo.contains("always")) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as an int and read back by comparing to 1; the write order must
        // match the read order in the Parcel constructor field for field.
        dest.writeInt(mIsFavourite ? 1 : 0);
        dest.writeString(name);
        dest.writeString(unid);
        dest.writeString(rid);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(address);
        dest.writeString(zipcode);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeStringArray(openhours);
        dest.writeString(remarkhours);
        dest.writeStringArray(features);
        dest.writeInt(party);
        dest.writeStringArray(breakfasthours);
    }

    /**
     * Lets Android rebuild Restaurant objects and arrays from a parcel; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<Restaurant> CREATOR = new Parcelable.Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel in) {
            return new Restaurant(in);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; distance, filtered and clicked
     * state are not read and keep their defaults.
     */
    public Restaurant(Parcel in) {
        mIsFavourite = (in.readInt() == 1);
        name = in.readString();
        unid = in.readString();
        rid = in.readString();
        lng = in.readString();
        lat = in.readString();
        address = in.readString();
        zipcode = in.readString();
        city = in.readString();
        phone = in.readString();
        openhours = in.createStringArray();
        remarkhours = in.readString();
        features = in.createStringArray();
        party = in.readInt();
        breakfasthours = in.createStringArray();
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     *
     * @return All searchable information from the restaurant
     */
    @JsonIgnore
    public String getSearchableInformationString(){
        // Joins address, city, name and zipcode with no separator, skipping empty parts; address
        // "Main St 1", city "Oslo", empty name and zipcode "1011" give "Main St 1Oslo1011".
        String searchableString = address;

        if(!TextUtils.isEmpty(city)){
            searchableString = searchableString.concat(city);
        }
        if(!TextUtils.isEmpty(name)){
            searchableString = searchableString.concat(name);
        }
        if(!TextUtils.isEmpty(zipcode)){
            searchableString = searchableString.concat(zipcode);
        }

        return searchableString;
    }

    public String getFormatedAddress() {
        // Produces the address on one line and the zipcode on the next, with the city after a
        // space when present, e.g. "Main St 1\n1011 Oslo".
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(address);
        addressBuilder.append("\n");
        addressBuilder.append(zipcode);
        
        if(!TextUtils.isEmpty(city)){
            addressBuilder.append(" ");
            addressBuilder.append(city);
        }
        
        return addressBuilder.toString();
    }

    @JsonIgnore
    public String[] getBreakfasthours() {
        return breakfasthours;
    }
}
