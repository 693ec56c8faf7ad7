/*
 * Stand-in for Google Play services (com.google.android.gms.common.api.ResultCallback), which can't be had
 * from a registry: called with the result of a PendingResult.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
