package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Google Maps' GoogleMap (play-services-maps; the real library needs androidx, this
 * app uses the support library). It keeps the markers and the camera and, in place of map tiles,
 * writes them as text into the view of its {@link SupportMapFragment}.
 */
public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;
    private TextView view;

    GoogleMap() {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        render();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        render();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    void setView(TextView view) {
        this.view = view;
        render();
    }

    private void render() {
        if (view == null) {
            return;
        }
        final StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(marker.getTitle()).append('\n')
                    .append(format(marker.getPosition())).append('\n');
        }
        if (camera != null) {
            text.append(String.format(Locale.US, "Camera: %s, zoom %.0f", format(camera.target), camera.zoom));
        }
        view.setText(text.toString().trim());
    }

    private static String format(LatLng latLng) {
        return String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }
}
