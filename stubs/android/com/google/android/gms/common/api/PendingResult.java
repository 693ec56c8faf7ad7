/*
 * Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult), which can't be had
 * from a registry: the stand-ins make their results at once, so the callback is posted on the caller's
 * looper (the main looper if the caller has none) and the timeout is never reached.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {

    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(final ResultCallback<R> callback, long maxTime, TimeUnit units) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(mResult);
            }
        });
    }
}
