/*
 * Shows a single Google Maps marker for a given place. newInstance packs the title and coordinates
 * into the arguments. onCreate reads them back and requests the map asynchronously. Once the Maps
 * SDK has the map ready, onMapReady adds a titled marker at the point, centres the camera on it
 * with a fixed zoom, and enables the zoom and my-location buttons.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends SupportMapFragment implements OnMapReadyCallback {
    public final static String TAG = MapFragment.class.getSimpleName();
    public static final String ARG_LATITUDE = MapFragment.class.getSimpleName() + ".latitude";
    public static final String ARG_LONGITUDE = MapFragment.class.getSimpleName() + ".longitude";
    public static final String ARG_LOCATION_TITLE = MapFragment.class.getSimpleName() + ".location_title";

    /**
     * Zoom level used when the camera is first moved onto the marker.
     */
    private static final float ZOOM_LEVEL = 12;

    private double mLatitude;
    private double mLongitude;
    private String mLocationTitle;

    public static MapFragment newInstance(String locationTitle, double latitude, double longitude) {
        final MapFragment mapFragment = new MapFragment();

        final Bundle arguments = new Bundle();
        arguments.putDouble(ARG_LATITUDE, latitude);
        arguments.putDouble(ARG_LONGITUDE, longitude);
        arguments.putString(ARG_LOCATION_TITLE, locationTitle);

        mapFragment.setArguments(arguments);

        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLatitude = getArguments().getDouble(ARG_LATITUDE);
        mLongitude = getArguments().getDouble(ARG_LONGITUDE);
        // Without a title argument, mLocationTitle stays null and the marker is added with no
        // title.
        if (getArguments().getString(ARG_LOCATION_TITLE) != null) {
            mLocationTitle = getArguments().getString(ARG_LOCATION_TITLE);
        }

        // The fields are filled before the map is requested, so onMapReady sees the argument
        // values.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng resortCoordinates = new LatLng(mLatitude, mLongitude);
        googleMap.addMarker(new MarkerOptions().position(resortCoordinates).title(mLocationTitle));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(resortCoordinates, ZOOM_LEVEL));
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
    }
}
