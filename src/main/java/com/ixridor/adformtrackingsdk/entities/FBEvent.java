/*
 * Records one app event, with a name, a whole-number value, a log time, a ui string and a
 * parameter map, and persists the whole event list to a private file in the app's storage.
 * restoreInfo reads the file into a caller's list and saveInfo writes the list back, both under
 * one static lock. Two static flags tie them together: isLoaded says the file has been read and
 * not saved since, and hasChanges says the next save must write.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.interfaces.CustomParams;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FBEvent extends DatabaseEntity implements
        Serializable, CustomVars, CustomParams, Parcelable, Cloneable {

    private static final String PERSISTED_INFO_FILENAME = "AdformTrackingSdk.fb_events";
    private static final Object staticLock = new Object();
    /**
     * Shared by all instances and set by DatabaseStorage through notifyChanged after it adds an
     * event.
     */
    private static boolean hasChanges = false;
    private static boolean isLoaded = false;

    protected String eventName;
    protected int valueToSum;
    protected long logTime;
    protected String ui;
    protected HashMap<String, Object> parameters;

    public FBEvent(String eventName, Double valueToSum, long logTime, String ui, HashMap<String, Object> parameters) {
        this.eventName = eventName;
        if(valueToSum != null) {
            // The value is truncated to an int, so 9.99 becomes 9 and -2.5 becomes -2; a null
            // value leaves 0.
            this.valueToSum = valueToSum.intValue();
        }
        this.logTime = logTime;
        this.ui = ui;
        this.parameters = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FBEvent(Parcel source) {
        super(source);
    }

    @Override
    public String toString() {
        return "FBEvent{" +
                "eventName='" + eventName + '\'' +
                ", valueToSum=" + valueToSum +
                ", logTime=" + logTime +
                ", ui='" + ui + '\'' +
                ", parameters=" + parameters +
                '}';
    }

    public static boolean isLoaded() {
        return isLoaded;
    }

    public static void notifyChanged(boolean hasChanges) {
        FBEvent.hasChanges = hasChanges;
    }

    public static void restoreInfo(Context context, List<FBEvent> externalEvents) {
        if(context != null && externalEvents != null) {
            List<FBEvent> obtainedEvents = null;
            ObjectInputStream in = null;
            synchronized (staticLock) {
                // A call while already loaded reads nothing and leaves the given list empty, so
                // callers check isLoaded first.
                if (!isLoaded) {
                    try {
                        in = new ObjectInputStream(context.openFileInput(PERSISTED_INFO_FILENAME));
                        // Any read or cast failure is logged, and the caller's list then comes
                        // back empty.
                        obtainedEvents = (ArrayList<FBEvent>) in.readObject();
                    } catch (FileNotFoundException e) {
                        // ignore.
                    } catch (Exception e) {
                        Utils.d("Got unexpected exception: " + e.toString());
                    } finally {
                        Utils.closeQuietly(in);
                        // The file is deleted and the set marked loaded whatever happened, so a
                        // broken file is read at most once. The list then holds the only copy, so
                        // the next save must write it back.
                        context.deleteFile(PERSISTED_INFO_FILENAME);
                        isLoaded = true;
                        hasChanges = true;
                    }
                }
            }
            if (obtainedEvents == null) {
                obtainedEvents = Collections.synchronizedList(new ArrayList<FBEvent>());
            }
            // The caller's list is replaced, not merged.
            externalEvents.clear();
            externalEvents.addAll(obtainedEvents);
        }
    }

    public static void saveInfo(Context context, List<FBEvent> externalEvents) {
        if(context != null && externalEvents != null) {
            ObjectOutputStream out = null;
            synchronized (staticLock) {
                if (hasChanges) {
                    try {
                        out = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(PERSISTED_INFO_FILENAME, Context.MODE_PRIVATE)));
                        // A copy of the list is written, and writing needs every value in the
                        // parameter maps to be Serializable; on any failure hasChanges stays true,
                        // so a later save tries again.
                        out.writeObject(new ArrayList(externalEvents));
                        hasChanges = false;
                    } catch (Exception e) {
                        Utils.d("Got unexpected exception: " + e.toString());
                    } finally {
                        // Cleared even on failure, so the next restoreInfo reads the file again.
                        isLoaded = false;
                        Utils.closeQuietly(out);
                    }
                }
            }
        }
    }

    @Override
    public String getEventName() { return eventName; }

    @Override
    public long getLogTime() { return logTime; }

    @Override
    public String getUi() { return ui; }

    @Override
    public int getValueToSum() {
        return valueToSum;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Returns the stored map itself, so changes made by the caller show in the event.
        return parameters;
    }

    /**
     * Rebuilds events from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<FBEvent> CREATOR = new Creator<FBEvent>() {
        @Override
        public FBEvent createFromParcel(Parcel source) {
            return new FBEvent(source);
        }

        @Override
        public FBEvent[] newArray(int size) {
            return new FBEvent[size];
        }
    };
}
