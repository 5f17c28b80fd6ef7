package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (play-services-maps; the real library needs androidx, this
 * app uses the support library). The plain stand-in map draws no controls, so these settings
 * change nothing on it.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
