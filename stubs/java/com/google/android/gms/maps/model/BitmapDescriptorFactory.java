// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps): the served
// class needs the Google Play services map engine, which is absent here. The descriptor keeps the
// resource id.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(Integer.valueOf(resourceId)));
    }
}
