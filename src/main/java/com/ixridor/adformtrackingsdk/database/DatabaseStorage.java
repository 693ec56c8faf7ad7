/*
 * Keeps in-memory lists of track points and app events, loaded from and written back to files
 * through the TrackPoint and FBEvent static helpers. Each list is a synchronized list, and
 * compound steps also lock on the list itself, so a load, save or removal is not interleaved with
 * other access to the same list.
 */
package com.ixridor.adformtrackingsdk.database;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DatabaseStorage {


	private Context context;

	final List<TrackPoint> trackPoints;
    final List<FBEvent> fbEvents;

	public DatabaseStorage(Context context) {
        this.context = context;
		this.trackPoints = Collections.synchronizedList(new ArrayList<TrackPoint>());
        this.fbEvents = Collections.synchronizedList(new ArrayList<FBEvent>());
	}

	public void restore(Context context) {
		// Whenever the class reports it is already loaded, the in-memory list is left as it is.
		if(!TrackPoint.isLoaded()) {
			synchronized (trackPoints) {
				TrackPoint.restoreInfo(context, trackPoints);
			}
		}
        if(!FBEvent.isLoaded()) {
            synchronized (fbEvents) {
                FBEvent.restoreInfo(context, fbEvents);
            }
        }
	}

	public void save(Context context) {
		synchronized (trackPoints) {
			TrackPoint.saveInfo(context, trackPoints);
            // Saving empties the list; entries come back only through a later restore.
            trackPoints.clear();
		}
        synchronized (fbEvents) {
            FBEvent.saveInfo(context, fbEvents);
            fbEvents.clear();
        }
	}

	public TrackPoint getFirstTrackPoint() {
		TrackPoint trackPoint = null;
		if (trackPoints != null) {
			synchronized (trackPoints) {
				Utils.w(trackPoints.size() + " track points left.");
				if (trackPoints.size() > 0) {
					// Returns the head without removing it; removal is left to delete.
					trackPoint = trackPoints.get(0);
				}
			}
		}
		return trackPoint;
	}

    /**
     * Returns a copy, so callers can iterate it while events are added or batch-deleted.
     */
    public ArrayList<FBEvent> getAllEvents() { return new ArrayList<FBEvent>(fbEvents);};
	public void delete(TrackPoint trackPoint) {
		if (trackPoint != null) {
			synchronized (trackPoints) {
				trackPoints.remove(trackPoint);
			}
		}
	}

	public void write(TrackPoint trackPoint) {
		if (trackPoint != null) {
			synchronized (trackPoints) {
				trackPoints.add(trackPoint);
			}
		}
	}

    public void batchDelete(ArrayList<? extends CustomVars> events) {
        if(events != null) {
            synchronized (fbEvents) {
                fbEvents.removeAll(events);
            }
        }
    }

    public void write(String eventName, Double valueToSum, HashMap<String, Object> parameters) {
        synchronized (fbEvents) {
            // Log time is in whole seconds, for example 1,700,000,123,456 ms gives 1,700,000,123,
            // and notifyChanged marks the event set for writing on the next save.
            fbEvents.add(new FBEvent(eventName, valueToSum, System.currentTimeMillis() / 1000, Utils.getApplicationName(context), parameters));
            FBEvent.notifyChanged(true);
        }
    }
}
