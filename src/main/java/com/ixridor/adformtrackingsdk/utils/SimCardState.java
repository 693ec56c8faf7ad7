/*
 * Reports whether a SIM card is present, based on the SIM state that TelephonyManager reports.
 */
package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardState {

    /**
     * Ready, PIN-required, PUK-required and network-locked each mean a card is in the slot, so
     * they return true. Absent, and any state not listed such as unknown, leave the result false.
     */
    public static boolean isSimCardInserted(Context context) {
        boolean simInserted = false;
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_READY:
                simInserted = true;
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simInserted = true;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simInserted = true;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simInserted = true;
                break;
        }
        return simInserted;
    }

}
