// Stand-in for com.google.android.gms.maps.MapFragment (play-services-maps): the served fragment draws
// through the Google Play services map engine, which is absent here. It shows a stand-in MapView.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) {
            mapView = new MapView(getActivity());
        }
        mapView.getMapAsync(callback);
    }
}
