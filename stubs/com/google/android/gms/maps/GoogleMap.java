// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which draws through
// Google Play services and so cannot run without them on a device. Written from the app's callers
// (one map that shows a geocoded address with a marker). The map a MapView hands to its OnMapReadyCallback: it keeps the camera and the markers,
// so the view draws them and a test can read them (getMarkers is this stand-in's own, not the library's).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final MapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap(MapView view) {
        this.view = view;
    }

    /** Moves the camera at once. */
    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Moves the camera; the stand-in draws no animation, so it ends where moveCamera would. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null");
        }
        CameraPosition next = update.applyTo(camera);
        // Zoom is clamped to a fixed 2 to 21 on every change, while the library's limits depend on
        // the map type and the location.
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom);
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Stand-in only: the markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
