/*
 * Stand-in for Google Play services (com.google.android.gms.common.api.Result), which can't be had from a
 * registry: a result that PendingResult hands to its callback.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
