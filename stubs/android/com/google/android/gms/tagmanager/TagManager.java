/*
 * Stand-in for Google Tag Manager of Google Play services (com.google.android.gms.tagmanager.TagManager),
 * which can't be had from a registry: one per process, holding the data layer the app pushes to. There is
 * no tag manager server: a container loads at once, successfully, and holds no values.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class TagManager {

    private static TagManager sInstance;

    private final DataLayer mDataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TagManager();
        }
        return sInstance;
    }

    /** Verbose logging writes each push to the log (tag "GoogleTagManager"). */
    public void setVerboseLoggingEnabled(boolean enabled) {
        mDataLayer.setVerbose(enabled);
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return new PendingResult<>(new ContainerHolder(new Container(), new Status(Status.SUCCESS)));
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
