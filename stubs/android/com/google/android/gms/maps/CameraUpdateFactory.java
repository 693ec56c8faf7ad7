/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdateFactory), which can't be had
 * from a registry: makes the camera moves the tree uses. newLatLngBounds picks the largest zoom that shows
 * the bounds inside the padded view (the zoom is kept while the view has no size yet).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                CameraPosition camera = map.getCameraPosition();
                return new CameraPosition(latLng, camera.zoom);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                CameraPosition camera = map.getCameraPosition();
                return new CameraPosition(latLng, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
            }
        });
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                CameraPosition camera = map.getCameraPosition();
                double worldSize = Projection.worldSize(map.getDensity(), camera.zoom);
                LatLng target = Projection.latLng(Projection.x(camera.target) + xPixel / worldSize,
                        Projection.y(camera.target) + yPixel / worldSize);
                return new CameraPosition(target, camera.zoom);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                CameraPosition camera = map.getCameraPosition();
                double west = Projection.x(bounds.southwest);
                double east = Projection.x(bounds.northeast);
                double north = Projection.y(bounds.northeast);
                double south = Projection.y(bounds.southwest);
                LatLng target = Projection.latLng((west + east) / 2.0D, (north + south) / 2.0D);
                int[] mapPadding = map.getPadding();
                double width = map.getWidth() - mapPadding[0] - mapPadding[2] - 2 * padding;
                double height = map.getHeight() - mapPadding[1] - mapPadding[3] - 2 * padding;
                float zoom = camera.zoom;
                if (width > 0 && height > 0) {
                    double tile = Projection.worldSize(map.getDensity(), 0f);
                    double scale = Math.min(width / Math.max((east - west) * tile, 1e-9D),
                            height / Math.max((south - north) * tile, 1e-9D));
                    zoom = (float) (Math.log(scale) / Math.log(2.0D));
                    zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
                }
                return new CameraPosition(target, zoom);
            }
        });
    }
}
