// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): the served class forwards
// to the Google Play services map engine, which is absent here. Holds the position and icon.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public final LatLng getPosition() {
        return position;
    }

    public final void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
