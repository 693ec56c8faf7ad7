/*
 * A TrackPoint built with the id NO_ID and the type UNDEFINED, whose section name comes from its
 * type: setType derives it and setSectionName is a no-op. It parcels through its parent and clones
 * by copying fields into a new instance.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.TrackPoint;

import java.io.Serializable;

public class FakeTrackPoint extends TrackPoint implements Serializable,
        Parcelable, Cloneable {

    public static final int NO_ID = -1;

    public FakeTrackPoint() {
        super(NO_ID);
        setType(TrackType.UNDEFINED);
    }

    public void setTrackPointId(long trackPointId) {
        // The id is stored as text, so 42 becomes "42".
        this.trackPointId = String.valueOf(trackPointId);
    }

    @Override
    public void setType(TrackType type) {
        super.setType(type);
        // Note: hardcoded section name based on gathered type
        super.setSectionName(type.sectionNameByType());
    }

    /**
     * Section name should not be set, it is gathered from type field
     */
    @Override
    public void setSectionName(String sectionName) {
    }

    @Override
    public FakeTrackPoint clone() throws CloneNotSupportedException {
        int trackPointId = NO_ID;
        try {
            // The id must parse as an int: "42" gives 42, while text, or a value beyond the int
            // range though settable here as a long, raises CloneNotSupportedException.
            trackPointId = Integer.parseInt(this.trackPointId);
        } catch (NumberFormatException ex) {
            throw new CloneNotSupportedException("Error parsing track point id");
        }
        FakeTrackPoint cloneTrackPoint = new FakeTrackPoint();
        cloneTrackPoint.setTrackPointId(trackPointId);
        cloneTrackPoint.setAppName(getAppName());
        cloneTrackPoint.setParametersName(getParametersName());
        // A no-op here; the section name is set by the setType call below.
        cloneTrackPoint.setSectionName(getSectionName());
        cloneTrackPoint.setOrder(getOrder());
        cloneTrackPoint
                .setType(TrackType.parseType(getType().getValue()));
        return cloneTrackPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FakeTrackPoint(Parcel source) {
        super(source);
    }

    public static final Creator<FakeTrackPoint> CREATOR = new Creator<FakeTrackPoint>() {
        @Override
        public FakeTrackPoint createFromParcel(Parcel source) {
            return new FakeTrackPoint(source);
        }

        @Override
        public FakeTrackPoint[] newArray(int size) {
            return new FakeTrackPoint[size];
        }
    };
}
