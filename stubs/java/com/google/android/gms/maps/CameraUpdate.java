// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): the served class wraps an
// object of the Google Play services map engine, which is absent here.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
