package com.ixridor.adformtrackingsdk.general;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.AdformTrackingSdk;
import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.HashMap;

/**
 * The abstract {@link android.os.HandlerThread} implementing common Handler methods.
 */
public abstract class AbstractHandler extends HandlerThread implements AdformTrackingSdk.Handler {
    protected Context context;
    protected String defaultAppName;
    protected boolean simCardStateEnabled = false;
    protected boolean enabledHttps        = true;
    private int[]  trackPointIds;
    private boolean       enabled     = true; // default: created enabled
    private boolean       started     = false;// default: created not started.
    private FakeTrackPoint fakeTrackPoint = new FakeTrackPoint();

    /** Constructs new Handler which will handle TrackPoint sending */
    public AbstractHandler(){
        // Runs as a daemon, so this thread does not keep the process alive. It is started at
        // construction, before any tracking call.
        super("AdformTrackingSdk", 1);
        setDaemon(true);
        start();
    }

    @Override
    public void onResume(Context context) throws TrackingHandlerException {
        if(context == null)
            throw new TrackingHandlerException("Context must be provided.");
        this.context = context;
        if(!enabled)
            throw new TrackingHandlerException("Tracking service disabled.");
        if(!started)
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
    }

    @Override
    public void onPause() throws TrackingHandlerException {
        if(!enabled)
            throw new TrackingHandlerException("Tracking service disabled.");
        if(!started)
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
    }

    @Override
    public void startTracking(Context context, int[] trackPointIds) throws IllegalArgumentException {
        if(context == null)
            throw new IllegalArgumentException("Invalid context reference. ");
        this.context = context;
        this.trackPointIds = trackPointIds;
        defaultAppName = Utils.getApplicationName(context);
        if(!started && enabled) {
            started = true;
            onStart();
        }
    }

    @Override
    public void sendTrackPoint(TrackPoint point) throws TrackingHandlerException, IllegalArgumentException {
        if(point == null)
            throw new IllegalArgumentException("Provided track point has null reference!");
        if(!enabled)
            throw new TrackingHandlerException("Tracking service disabled.");
        if(!started)
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        if(TextUtils.isEmpty(point.getAppName()))
            point.setAppName(defaultAppName);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // onEnabledChange fires only when the value actually changes.
        if(this.enabled != enabled) {
            this.enabled = enabled;
            onEnabledChange(enabled);
        }
    }

    @Override
    public void setHttpsEnabled(boolean enabled) {
        // Unlike setEnabled, this callback and the SIM-state callback fire on every call, even if
        // the value is unchanged.
        enabledHttps = enabled;
        onEnabledHttpsChange(enabled);
    }

    @Override
    public void setSimCardStateEnabled(boolean enabled) {
        simCardStateEnabled = enabled;
        onSimCardStateEnabledChange(enabled);
    }

    /**
     * Sends one clone of the template per id given to startTracking, so startTracking must have
     * run first. The catch sits outside the loop, so the first failure skips the remaining ids.
     */
    protected void sendFakeEvent(TrackPoint.TrackType type){
        try {
            for( int i = 0; i < trackPointIds.length; i++) {
                FakeTrackPoint fakeTp = fakeTrackPoint.clone();
                fakeTp.setTrackPointId(trackPointIds[i]);
                fakeTp.setType(type);
                sendTrackPoint(fakeTp);
            }
        } catch (CloneNotSupportedException | TrackingHandlerException e) {
            Utils.d(e.getMessage());
        }
    }

    public String getDefaultAppName() {
        return defaultAppName;
    }

    /**
     * Default app name to be sent in parameters.
     *
     * @param appName application name as string
     */
    @Override
    public void setAppName(String appName) {
        // Changes only the template used for fake events, not defaultAppName.
        fakeTrackPoint.setAppName(appName);
    }

    /**
     * Custom parameters to be sent to server with track point.
     *
     * @param parameters custom parameters for call
     */
    @Override
    public void setParameters(HashMap<String, String> parameters) {
        fakeTrackPoint.setParameters(parameters);
    }

    /**
     * Sets order for track point.
     *
     * @param order object implementing Order.
     */
    @Override
    public void setOrder(Order order){
        fakeTrackPoint.setOrder(order);
    }

    public boolean isStarted(){
        return started;
    }

    public boolean isEnabled(){
        return enabled;
    }

    /**
     * Called if service is started
     */
    protected abstract void onStart() throws IllegalArgumentException;
    /**
     * Called if service status is changed.
     * @param enabled status of service.
     */
    protected abstract void onEnabledChange(boolean enabled);
    /**
     * Called if service https status is changed
     * @param enabled status of service.
     */
    protected abstract void onEnabledHttpsChange(boolean enabled);

    /**
     * Called when state of track point sending simCardState has changed.
     * @param enabled new simcardState status
     */
    protected abstract void onSimCardStateEnabledChange(boolean enabled);
}
