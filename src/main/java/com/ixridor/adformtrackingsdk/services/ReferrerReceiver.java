/*
 * Writes every received intent's action and serialized extras through Utils.writeToFile, and for
 * the Play Store install-referrer broadcast passes the "referrer" extra through Utils.splitTpid
 * and saves it in PersistentStorage.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.Utils;

public class ReferrerReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            Utils.writeToFile(intent.getAction(), context, Utils.serializeBundle(intent.getExtras()));
        }
        if(intent != null && "com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && intent.getExtras() != null) {
            String referrer = intent.getStringExtra("referrer");
            referrer = Utils.splitTpid(referrer);
            // The receiver may run before anything else has set up the storage, and getInstance
            // throws until initialize has run; initialize keeps an existing instance.
            PersistentStorage.initialize(context);
            PersistentStorage.getInstance().setReferrer(referrer);
        }
    }
}
