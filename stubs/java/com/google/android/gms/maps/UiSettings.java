// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps): the served class forwards
// to the Google Play services map engine, which is absent here.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public final void setMapToolbarEnabled(boolean enabled) {
    }

    public final void setZoomControlsEnabled(boolean enabled) {
    }

    public final void setCompassEnabled(boolean enabled) {
    }
}
