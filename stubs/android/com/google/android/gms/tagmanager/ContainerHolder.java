/*
 * Stand-in for Google Tag Manager of Google Play services (com.google.android.gms.tagmanager.ContainerHolder),
 * which can't be had from a registry: holds the loaded container. No newer container ever comes from the
 * (absent) tag manager server, so the ContainerAvailableListener is not kept and never called.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class ContainerHolder implements Result {

    private final Container mContainer;
    private final Status mStatus;

    ContainerHolder(Container container, Status status) {
        mContainer = container;
        mStatus = status;
    }

    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    public Container getContainer() {
        return mContainer;
    }

    public void setContainerAvailableListener(ContainerAvailableListener listener) {
    }
}
