// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): the served class needs the
// Google Play services map engine, which is absent here. Makes markers from their options and keeps
// the marker-click listener, to which a tap on a marker is delivered; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap() {
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public final void moveCamera(CameraUpdate update) {
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Nothing is drawn, so the map counts as loaded at once; the callback runs later on the main
     * thread.
     */
    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            MapView.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }
}
