package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps; the real library needs
 * androidx, this app uses the support library).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
