// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which draws through
// Google Play services and so cannot run without them on a device. Written from the app's callers
// (one map that shows a geocoded address with a marker). Makes the camera changes the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Offers only these two of the library's factory methods; zoomTo, newLatLng, scrollBy and the rest
 * are absent.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Moves the camera to the given position. */
    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(current -> cameraPosition);
    }

    /** Centres the camera on latLng at the given zoom. */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(current -> new CameraPosition(latLng, zoom));
    }
}
