/*
 * Shows each festival place as a marker on a MapView, or a single festival marker when there are
 * no places. The fragment forwards its lifecycle calls to the view. Once the map is ready it
 * builds the markers and their bounds. The camera fits those bounds only after both onMapReady and
 * onMapLoaded have run, in either order, coordinated through markersAdded and cameraRequested.
 * Tapping a marker turns it orange and shows a button that opens turn-by-turn navigation to that
 * marker.
 */
package com.dordanex.fragments.festival;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.model.festivals.Place;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class FestivalMapFragment extends FestivalBaseFragment implements GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    @InjectView(R.id.map) protected MapView vMap;
    @InjectView(R.id.get_directions) protected ImageButton vGetDirections;

    protected GoogleMap googleMap;
    /**
     * Set by onMapReady after the bounds exist; onMapLoaded reads it to decide whether it can fit
     * the camera yet.
     */
    protected boolean markersAdded = false;
    /**
     * Set by onMapLoaded; onMapReady reads it to fit the camera itself when the map loaded first.
     */
    protected boolean cameraRequested = false;
    /**
     * Place markers keyed by place id; null until onMapReady runs.
     */
    protected SparseArray<Marker> markers;
    protected LatLngBounds bounds;
    /**
     * Set only in the no-places case, where the single festival marker is kept here instead of in
     * markers.
     */
    protected Marker selectedMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_map, container, false);

        ButterKnife.inject(this, view);

        // Initializes the Maps library so BitmapDescriptorFactory can create marker icons later.
        MapsInitializer.initialize(getActivity());

        // MapView needs each fragment lifecycle call forwarded to it, starting with onCreate and
        // the saved state. The overrides below each pass their own call on.
        vMap.onCreate(savedInstanceState);
        // onMapReady is called back later, so nothing here may rely on googleMap being set.
        vMap.getMapAsync(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        vMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        vMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        vMap.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        vMap.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        vMap.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the map state pairs with vMap.onCreate(savedInstanceState) in onCreateView.
        vMap.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        vMap.onLowMemory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && festival != null) {
            Analytics.trackView(festival.getFestivalId(), festival.getName());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapLoadedCallback(this);
        // Caps every later camera move at zoom 15, so places close together do not zoom in further
        // when the bounds are fitted.
        this.googleMap.setMaxZoomPreference(15f);
        MarkerOptions markerOptions = null;

        try {
            markers = new SparseArray<>();

            // A null festival or place list throws here; the catch at the end logs it, and the map
            // is left without markers.
            ArrayList<Place> places = festival.getPlaces();

            this.googleMap.setOnMarkerClickListener(this);

            this.googleMap.getUiSettings().setMapToolbarEnabled(false);

            // With no places, one marker at the festival's own coordinates goes into
            // selectedMarker, not into markers, and zoom 15 is applied at once. markersAdded stays
            // false, so onMapLoaded() never fits bounds.
            if (places.isEmpty()) {
               LatLng coordinates = new LatLng(festival.getLatitude(), festival.getLongitude());

                markerOptions = new MarkerOptions()
                        .position(coordinates)
                        .title(festival.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));

                selectedMarker = this.googleMap.addMarker(markerOptions);

                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15f));

                return;
            }

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            // Reads festival.getPlaces() again rather than places; each place adds one green
            // marker and extends the bounds.
            for (Place place : festival.getPlaces()) {
                LatLng coordinates = new LatLng(place.getLatitude(), place.getLongitude());

                markerOptions = new MarkerOptions()
                        .position(coordinates)
                        .title(place.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));

                Marker stageMarker = this.googleMap.addMarker(markerOptions);
                // A duplicate place id replaces the earlier entry, so resetMarkerIcons can no
                // longer turn that earlier marker back to green.
                markers.put(place.getPlaceId(), stageMarker);

                boundsBuilder.include(coordinates);
            }

            // Safe to build because places is non-empty here; an empty builder cannot produce
            // bounds.
            bounds = boundsBuilder.build();
            markersAdded = true;

            // The bounds fit needs both the markers and a call to onMapLoaded(); whichever comes last moves
            // the camera, with 148 px of padding.
            if (cameraRequested) {
                // Builds the same bounds a second time from the builder; it matches the bounds
                // field.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 148));
            }
        } catch(NullPointerException exception) { Crashlytics.logException(exception); }
    }

    // Fits the camera to all place markers once they have been added.
    @Override
    public void onMapLoaded() {
        // Set even when no markers exist yet, so a later onMapReady knows the map has already
        // loaded.
        cameraRequested = true;

        if (markersAdded) {
            // The 148 px padding keeps markers at least that far from each map edge, subject to
            // the zoom cap of 15.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 148));
        }
    }

    // Highlights the clicked marker and offers navigation to its position.
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Turns every marker green and hides the button first, so at most one marker is orange at
        // a time.
        resetMarkerIcons();

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_orange));

        final LatLng latLng = marker.getPosition();

        vGetDirections.setVisibility(View.VISIBLE);
        vGetDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a marker at 52.1, 4.3 the URI is google.navigation:q=52.1,4.3; the listener
                // captures the position tapped most recently.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude));
                startActivity(intent);
            }
        });

        // Returning false keeps the map's default click handling, which centers the marker and
        // opens its info window.
        return false;
    }

    /**
     * Hides the directions button and restores the green icon on every place marker and on the
     * lone festival marker. It assumes markers is non-null, which onMapReady ensures before any
     * marker can be clicked.
     */
    protected void resetMarkerIcons() {
        vGetDirections.setVisibility(View.GONE);

        for (int i = 0; i < markers.size(); i++) {
            markers.valueAt(i).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));
        }

        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));
        }
    }
}
