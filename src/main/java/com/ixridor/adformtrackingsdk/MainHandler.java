/*
 * Default handler that keeps track points and events in a DatabaseStorage and sends them through a
 * SendService. onStart creates both, copies the inherited SIM-card and HTTPS flags into the
 * sender, and sends an update fake event when VersionControl reports one, then a START one.
 * onResume and onPause wrap the base calls with storage restore or save, the Facebook session's
 * resume or suspend, and starting or stopping the sender.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;

import com.ixridor.adformtrackingsdk.database.DatabaseStorage;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.facebook.FacebookSession;
import com.ixridor.adformtrackingsdk.facebook.FacebookTimeSpentData;
import com.ixridor.adformtrackingsdk.general.AbstractHandler;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.services.SendService;
import com.ixridor.adformtrackingsdk.services.VersionControl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Default handler: stores track points and events in the database and sends them through SendService.
 */
public class MainHandler extends AbstractHandler {
    /**
     * Null until onStart runs; onResume, onPause and sendTrackPoint use it and sendService without
     * a check, so they need onStart first.
     */
    protected DatabaseStorage storageUtil;
    protected SendService sendService;

    private VersionControl versionControl;
    /**
     * Passed to FacebookSession on resume and suspend; events arriving before storage exists are
     * dropped.
     */
    private FacebookTimeSpentData.DBBridge fbDatabaseBridge = new FacebookTimeSpentData.DBBridge() {

        @Override
        public void addEvent(String eventName, Double duration, HashMap<String, Object> params) {
            if (storageUtil != null)
                storageUtil.write(eventName, duration, params);
        }
    };
    /**
     * The sender's only route to storage; every method does nothing or returns null while
     * storageUtil is null.
     */
    private SendService.DBBridge ssDatabaseBridge = new SendService.DBBridge() {
        @Override
        public void addTrackPoint(TrackPoint trackPoint) {
            if (storageUtil != null)
                storageUtil.write(trackPoint);
        }

        @Override
        public void removeTrackPoint(TrackPoint trackPoint) {
            if (storageUtil != null)
                storageUtil.delete(trackPoint);
        }

        @Override
        public TrackPoint getFirstTrackPoint() {
            return storageUtil != null ? storageUtil.getFirstTrackPoint() : null;
        }

        @Override
        public ArrayList<FBEvent> fbEvents() {
            return storageUtil != null ? storageUtil.getAllEvents() : null;
        }

        @Override
        public void removeFbEvents(ArrayList<? extends CustomVars> arrayList) {
            if (storageUtil != null)
                storageUtil.batchDelete(arrayList);
        }
    };

    @Override
    public void onResume(Context context) throws TrackingHandlerException {
        // Storage is restored before the sender starts, mirroring onPause, where it is saved
        // before the sender stops.
        try {
            super.onResume(context);
            storageUtil.restore(context);
            FacebookSession.onResume(context, fbDatabaseBridge);
            sendService.start();
        } catch (TrackingHandlerException e) {
            if (sendService != null)
                sendService.stop();
            throw new TrackingHandlerException(e.getMessage());
        }

    }

    @Override
    public void onPause() throws TrackingHandlerException {
        try {
            super.onPause();
            storageUtil.save(context);
            FacebookSession.onSuspend(context, fbDatabaseBridge);
            sendService.stop();
        } catch (TrackingHandlerException e) {
            if (sendService != null)
                sendService.stop();
            throw new TrackingHandlerException(e.getMessage());
        }
    }

    @Override
    protected void onStart() throws IllegalArgumentException {
        // Flags set before this point are pushed into the new sender here; later changes arrive
        // through the change callbacks below.
        storageUtil = new DatabaseStorage(context);
        sendService = new SendService(context, ssDatabaseBridge);
        sendService.onSimCardStateEnabledChange(simCardStateEnabled);
        sendService.onEnabledHttpsChange(enabledHttps);

        versionControl = new VersionControl(context);

        // When checkTrackType returns a type, two fake events go out, that type first and then
        // START; otherwise only START.
        TrackPoint.TrackType updateType = versionControl.checkTrackType();
        if (updateType != null)
            sendFakeEvent(updateType);

        sendFakeEvent(TrackPoint.TrackType.START);
    }

    @Override
    public void sendTrackPoint(TrackPoint trackPoint) throws TrackingHandlerException {
        // If the base call throws, the sender never sees the point.
        super.sendTrackPoint(trackPoint);
        sendService.sendTrackPoint(trackPoint);
    }

    @Override
    protected void onSimCardStateEnabledChange(boolean simCardStateEnabled) {
        // Before onStart the change is not forwarded; onStart reads the inherited flag instead.
        if (sendService != null)
            sendService.onSimCardStateEnabledChange(simCardStateEnabled);
    }

    @Override
    protected void onEnabledHttpsChange(boolean enabledHttps) {
        if (sendService != null)
            sendService.onEnabledHttpsChange(enabledHttps);
    }

    @Override
    protected void onEnabledChange(boolean enabled) {
        // Disabling stops the sender; enabling does not start it here, that waits for onResume.
        if (!enabled && sendService != null)
            sendService.stop();
    }
}
