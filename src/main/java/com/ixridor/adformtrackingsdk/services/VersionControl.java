package com.ixridor.adformtrackingsdk.services;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.Utils;

/**
 * Tells an install or an update of the app apart from a plain start, by the version code stored
 * at the last start.
 */
public class VersionControl {
    private Context context;

    public VersionControl(Context context) {
        this.context = context;
    }

    /**
     * DOWNLOAD when no version was stored yet, UPDATE when the stored one differs from the app's,
     * else null. The app's version code is stored for the next start.
     */
    public TrackPoint.TrackType checkTrackType() {
        PersistentStorage storage = PersistentStorage.getInstance();
        int lastVersion = storage.getLastVersion();
        int currentVersion = Utils.getAppVersionCode(context);
        TrackPoint.TrackType type = null;
        if (lastVersion == -1)
            type = TrackPoint.TrackType.DOWNLOAD;
        else if (lastVersion != currentVersion)
            type = TrackPoint.TrackType.UPDATE;
        if (lastVersion != currentVersion)
            storage.setLastVersion(currentVersion);
        return type;
    }
}
