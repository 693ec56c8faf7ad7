/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdate), which can't be had from
 * a registry: a camera move, worked out against the map's camera and view size when the map applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    private final Move mMove;

    CameraUpdate(Move move) {
        mMove = move;
    }

    CameraPosition apply(GoogleMap map) {
        return mMove.apply(map);
    }
}
