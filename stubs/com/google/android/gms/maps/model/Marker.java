// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which draws through
// Google Play services and so cannot run without them on a device. Written from the app's callers
// (one map that shows a geocoded address with a marker). A marker on the map, as GoogleMap.addMarker returns it.
package com.google.android.gms.maps.model;

/**
 * Unlike the real Marker, this has no setters and no remove().
 */
public final class Marker {
    private final LatLng position;
    private final String title;

    /** Made by the map; not part of the API the app calls. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
