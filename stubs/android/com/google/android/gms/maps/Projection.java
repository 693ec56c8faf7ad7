/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.Projection), which can't be had from a
 * registry: turns points into screen pixels of the map view and back, by the Web Mercator projection
 * (256 dp world tile at zoom 0) around the camera target, which sits in the middle of the padded view.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final CameraPosition mCamera;
    private final double mWorldSize;
    private final double mCenterX;
    private final double mCenterY;

    Projection(CameraPosition camera, float density, int width, int height, int[] padding) {
        mCamera = camera;
        mWorldSize = worldSize(density, camera.zoom);
        mCenterX = padding[0] + (width - padding[0] - padding[2]) / 2.0D;
        mCenterY = padding[1] + (height - padding[1] - padding[3]) / 2.0D;
    }

    static double worldSize(float density, float zoom) {
        return 256.0D * density * Math.pow(2.0D, zoom);
    }

    /** x of a longitude on a world of size 1. */
    static double x(LatLng point) {
        return (point.longitude + 180.0D) / 360.0D;
    }

    /** y of a latitude on a world of size 1 (0 at the north edge). */
    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        sin = Math.max(-0.9999D, Math.min(0.9999D, sin));
        return 0.5D - Math.log((1.0D + sin) / (1.0D - sin)) / (4.0D * Math.PI);
    }

    /** The point at x, y of a world of size 1. */
    static LatLng latLng(double x, double y) {
        double longitude = x * 360.0D - 180.0D;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0D - 2.0D * y))));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = (x(location) - x(mCamera.target)) * mWorldSize;
        double dy = (y(location) - y(mCamera.target)) * mWorldSize;
        return new Point((int) Math.round(mCenterX + dx), (int) Math.round(mCenterY + dy));
    }

}
