/*
 * Drives a one-second repeating callback that runs while its owner is resumed. onResume and
 * onPause go through setWorldState, which starts or cancels a java.util.Timer, and each timer run
 * calls the current Updatable on the timer's own thread.
 */
package com.ixridor.adformtrackingsdk.controller;

import java.util.Timer;
import java.util.TimerTask;

public class EventRepeatController {

    Updatable updatable;
    Timer updateTimer;
	WorldState worldState = WorldState.UNDEFINED;

    public static final int INITIAL_TICK = 0;
    public static final int TICK = 1000;

    enum WorldState {
		UNDEFINED, RESUME, PAUSE
	}

	public void onResume() {
		setWorldState(WorldState.RESUME);
	}

	public void onPause() {
		setWorldState(WorldState.PAUSE);
	}

	void setWorldState(WorldState value) {
		// Acts only on a real change of state, so a second onResume in a row does not start
		// another Timer.
		if (worldState != value) {
			worldState = value;
			if (value == WorldState.RESUME) {
				startScheduler();
			} else {
                stopScheduler();
            }
		}
	}

	public interface Updatable {
		void onTick();
	}

	public void setUpdatable(Updatable aUpdatable) {
		updatable = aUpdatable;
	}

	void stopScheduler() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

	void startScheduler() {
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Skips a run after stopScheduler has nulled the timer, or when no Updatable is
                // set.
                if (updateTimer != null && updatable != null) {
                    updatable.onTick();
                }
            }
        }, INITIAL_TICK, TICK);
	}
}
