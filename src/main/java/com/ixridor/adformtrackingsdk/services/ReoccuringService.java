/*
 * Base for services that run a chain of delayed tasks on one Android Handler and report results to
 * observers. start and stop switch between STOPPED and RUNNING and call the subclass hooks only
 * when the state really changes. scheduleTask posts only while RUNNING, and stop clears every
 * pending post, so a chain ends once stopped.
 */
package com.ixridor.adformtrackingsdk.services;

import android.os.Handler;

import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.Observable;

/**
 * Abstract service used to send TrackPoint objects
 */
public abstract class ReoccuringService extends Observable {

    /** Status enumeration of possible service statuses.*/
    public enum Status {
        STOPPED(0),
        RUNNING(1);
        private int value;

        private Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes other than 0 and 1 fall back to STOPPED, so 7 gives STOPPED.
         */
        public static Status parseType(int s) {
            Status i = STOPPED;
            switch (s) {
                case 0:
                    i = STOPPED;
                    break;
                case 1:
                    i = RUNNING;
                    break;
            }
            return i;
        }
    }
    /** Request sequence number used for request versioning */
    protected int       requestSequenceNumber;
    protected Status    mStatus    = Status.STOPPED;
    /**
     * new Handler() binds to the Looper of the thread that builds the object, so tasks run on that
     * thread. Being transient, the field is skipped by Java serialization, and getHandler makes a
     * new one when it is null.
     */
    private transient Handler taskHandler = new Handler();


    protected abstract void onStartService();
    protected abstract void onStopService();

    public void scheduleTask(Runnable task, long delay) {
        Utils.d("scheduleTask");
        if (task != null) {
            Utils.d("#" + requestSequenceNumber + " scheduleTask: " + task + " in " + delay + "millis");
            // The counter rises even when the task is not posted because the service is stopped.
            requestSequenceNumber++;

            // Only do stuff if we are still running
            if (mStatus == Status.RUNNING)
                getHandler().postDelayed(task, delay);
        }
    }

    /**
     * Starts the service.
     */
    public void start() {
        if (mStatus == Status.RUNNING)
            Utils.d("Service already running");
        else {
            // Reset requestSequenceNumber
            requestSequenceNumber = 0;
            mStatus = Status.RUNNING;
            onStartService();
        }
    }

    /**
     * Stops the service.
     */
    public void stop() {
        if (mStatus == Status.STOPPED)
            Utils.d("Service already stopped " );
        else {
            mStatus = Status.STOPPED;
            stopCurrentTask();
            onStopService();
        }
    }

    /**
     * Stop last task
     */
    protected void stopCurrentTask() {
        // A null token removes every pending callback and message on this handler, not just the
        // last task.
        getHandler().removeCallbacksAndMessages(null);
    }

    public Handler getHandler() {
        if (taskHandler == null)
            taskHandler = new Handler();
        return taskHandler;
    }

    public void triggerObservers(Object data) {
        // Observable sends nothing unless setChanged is called before notifyObservers.
        setChanged();
        if (data != null)
            notifyObservers(data);
        else
            notifyObservers();
    }
}
