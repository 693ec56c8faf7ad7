/*
 * Sends queued track points one at a time. sendTrackPoint stores a point through DBBridge and
 * starts the service. Starting creates a dependency controller, launches the advertising id task
 * and resumes the referrer query. Once the controller reports ready, the advertising id goes to
 * NetworkLoader and the first send is scheduled LOAD_TIMEOUT ms later. Each send loads the oldest
 * point. Success and error both remove it and schedule the next, until the queue is empty or no
 * network is available, which stops the service.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.controller.ReferrerQuery;
import com.ixridor.adformtrackingsdk.controller.SendDependencyController;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.NetworkConnectionUtils;
import com.ixridor.adformtrackingsdk.utils.Utils;
import com.ixridor.adformtrackingsdk.web.NetworkLoader;

import java.util.ArrayList;

public class SendService extends ReoccuringService implements NetworkLoader.LoadCallbacks{
    Context context;
    DBBridge dbBridge;
    NetworkLoader networkLoader;
    ReferrerQuery referrerQuery;
    SendDependencyController dependencyController;
    AdvertisingIdTask advertisingIdTask;

    public static final int LOAD_TIMEOUT = 1000;
    SendDependencyController.Listener dependencyListener = new SendDependencyController.Listener() {
        @Override
        public void onDependencyReady() {
            SendService.this.onDependencyReady();
        }
    };

    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            SendService.this.startingSend();
        }
    };

    public SendService(Context context, DBBridge dbBridge){
        PersistentStorage.initialize(context);
        this.context = context;
        this.dbBridge = dbBridge;
        networkLoader = new NetworkLoader(this.context, this);
        // The controller the query reports to is attached in onStartService, each time the service
        // starts.
        referrerQuery = new ReferrerQuery(dependencyController);
    }

    @Override
    protected void onStartService() {
        // A new controller is made on every start, and the referrer query and the advertising id
        // task below report to this one, so it must be set first.
        dependencyController = new SendDependencyController(dependencyListener);
        referrerQuery.setListener(dependencyController);
        try {
            advertisingIdTask = createAdvertisingIdTask();
            advertisingIdTask.execute();
        } catch (IllegalArgumentException e){
            Utils.e("Error getting advertisingId. " + e.getMessage());
        }
        referrerQuery.onResume();
    }

    @Override
    protected void onStopService() {
        advertisingIdTask.cancel(true);
        referrerQuery.onPause();
        dependencyController = null;
    }

    public void sendTrackPoint(TrackPoint point){
        if(point != null && dbBridge != null) {
            dbBridge.addTrackPoint(point);
            // start only logs when already running, so adding points during an active chain just
            // lengthens the queue.
            start();
        }
    }

    AdvertisingIdTask createAdvertisingIdTask() {
        return new AdvertisingIdTask(context, dependencyController);
    }

    void onDependencyReady() {
        networkLoader.setAdvertisingId(dependencyController.getAdvertisingId());
        // The send is posted only if the service is still RUNNING at this moment.
        scheduleTask(sendRunnable, LOAD_TIMEOUT);
    }

    void startingSend(){
        if(dbBridge != null) {
            // Stops the service without scheduling another attempt; a later start tries again.
            if(!NetworkConnectionUtils.isAvailable(context)){
                Utils.d("No network connection is available. ");
                stop();
                return;
            }
            TrackPoint point = dbBridge.getFirstTrackPoint();
            if(point != null) {
                ArrayList<FBEvent> fbEvents = null;
                // Only START and REGULAR points carry the stored FB events; other types are loaded
                // with a null list.
                if(point.getType() == TrackPoint.TrackType.START || point.getType() == TrackPoint.TrackType.REGULAR)
                    fbEvents = dbBridge.fbEvents();
                Utils.w("Started Load: " + point.getType());
                networkLoader.load(point, fbEvents);
            } else {
                Utils.d("No more TrackPoints in database. Stopping service.");
                stop();
            }
        }
    }

    void endingSend(TrackPoint point, ArrayList<? extends CustomVars> customVarses){
        if(point != null)
            Utils.w("Ending Load: " + point.getType());

        if(dbBridge != null) {
            // The point is removed on error as well as on success, so a failed point is not sent
            // again.
            dbBridge.removeTrackPoint(point);
            dbBridge.removeFbEvents(customVarses);
            // The next send follows 1000 ms later, and the chain repeats until getFirstTrackPoint
            // returns null.
            scheduleTask(sendRunnable, LOAD_TIMEOUT);
        }
    }

    @Override
    public void onLoadingFinished(TrackPoint point, ArrayList<? extends CustomVars> customVarses) {
        endingSend(point, customVarses);
    }

    @Override
    public void onTrackPointError(TrackPoint point, ArrayList<FBEvent> events) {
        endingSend(point, events);
    }

    public void onSimCardStateEnabledChange(boolean enabled) {
        networkLoader.setSimCardStateEnabled(enabled);
    }

    public void onEnabledHttpsChange(boolean enabled) {
        networkLoader.setEnabledHttps(enabled);
    }

    /**
     * Interface for retrieving and calling data from database.
     */
    public interface DBBridge{
        void addTrackPoint(TrackPoint point);
        /**
         * startingSend treats a null result as an empty queue and stops the service.
         */
        TrackPoint getFirstTrackPoint();
        void removeTrackPoint(TrackPoint point);
        ArrayList<FBEvent> fbEvents();
        void removeFbEvents(ArrayList<? extends CustomVars> list);

    }
}
