/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap), which can't be had from a
 * registry. It draws nothing but keeps its state: markers, polylines, camera, padding, listeners.
 * - The map counts as loaded once its MapView has been laid out; the OnMapLoadedCallback is then posted
 *   on the main looper (at once if the map is already loaded), once, unless the MapView is destroyed first.
 * - Camera moves are applied at once (animateCamera does not animate).
 * - The my-location layer (setMyLocationEnabled) hands on to Android's LocationManager while the MapView
 *   is resumed: it takes the newest last known fix, then the updates of every enabled provider but the
 *   passive one, keeps them for getMyLocation and hands them to the OnMyLocationChangeListener.
 * - Stand-in only, for tests: getMarkers, getPolylines, performMapClick (a tap on a marker's position
 *   reaches the OnMarkerClickListener).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final int[] mPadding = new int[4];
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0.0D, 0.0D), CameraUpdateFactory.MIN_ZOOM);

    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapLoadedCallback mOnMapLoadedCallback;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private boolean mLoaded;

    private boolean mMyLocationEnabled;
    private boolean mResumed;
    private boolean mDestroyed;
    private Location mMyLocation;
    private android.location.LocationListener mMyLocationListener;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
        if (mLoaded) {
            postMapLoaded();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    public void animateCamera(CameraUpdate update) {
        mCameraPosition = update.apply(this);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    public Projection getProjection() {
        return new Projection(mCameraPosition, getDensity(), getWidth(), getHeight(), mPadding);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        updateMyLocationLayer();
    }

    public Location getMyLocation() {
        return mMyLocationEnabled ? mMyLocation : null;
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /** Stand-in only: the polylines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(mPolylines);
    }

    /**
     * Stand-in only: a tap on the map at the given point, as the user makes it. A tap on a marker's
     * position (the topmost, the last added) reaches the marker listener instead of the map listener.
     */
    public void performMapClick(LatLng point) {
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            if (mMarkers.get(i).getPosition().equals(point)) {
                if (mOnMarkerClickListener != null) {
                    mOnMarkerClickListener.onMarkerClick(mMarkers.get(i));
                }
                return;
            }
        }
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }

    float getDensity() {
        return mMapView.getResources().getDisplayMetrics().density;
    }

    int getWidth() {
        return mMapView.getWidth();
    }

    int getHeight() {
        return mMapView.getHeight();
    }

    int[] getPadding() {
        return mPadding;
    }

    void restoreCameraPosition(CameraPosition cameraPosition) {
        mCameraPosition = cameraPosition;
    }

    /** Called by the MapView after each layout: the first one loads the map. */
    void onLaidOut() {
        if (!mLoaded) {
            mLoaded = true;
            postMapLoaded();
        }
    }

    private void postMapLoaded() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback callback = mOnMapLoadedCallback;
                mOnMapLoadedCallback = null;
                if (callback != null && !mDestroyed) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    /** Called by MapView.onDestroy: a destroyed map calls no callback. */
    void onDestroyed() {
        mDestroyed = true;
    }

    void setResumed(boolean resumed) {
        mResumed = resumed;
        updateMyLocationLayer();
    }

    private void updateMyLocationLayer() {
        LocationManager locationManager = (LocationManager) mMapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (mMyLocationEnabled && mResumed && mMyLocationListener == null) {
            mMyLocationListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onMyLocation(location);
                }
            };
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, mMyLocationListener, Looper.getMainLooper());
                }
            }
            if (last != null) {
                final Location lastKnown = last;
                final android.location.LocationListener listener = mMyLocationListener;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only if the layer that read this fix is still on and no newer fix came meanwhile
                        if (mMyLocationListener == listener
                                && (mMyLocation == null || lastKnown.getTime() >= mMyLocation.getTime())) {
                            onMyLocation(lastKnown);
                        }
                    }
                });
            }
        } else if (!(mMyLocationEnabled && mResumed) && mMyLocationListener != null) {
            locationManager.removeUpdates(mMyLocationListener);
            mMyLocationListener = null;
        }
    }

    private void onMyLocation(Location location) {
        mMyLocation = location;
        if (mOnMyLocationChangeListener != null) {
            mOnMyLocationChangeListener.onMyLocationChange(location);
        }
    }
}
