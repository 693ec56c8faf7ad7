package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the entries that DatabaseStorage queues: track points and events. It holds no fields of
 * its own, so its parcel part is empty; subclasses write theirs after calling super. Equality
 * stays identity, since the storage removes entries with List.remove.
 */
public abstract class DatabaseEntity implements Parcelable, Serializable {

    public DatabaseEntity() {
    }

    protected DatabaseEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
