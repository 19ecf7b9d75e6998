// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which draws through
// Google Play services and so cannot run without them on a device. Written from the app's callers
// (one map that shows a geocoded address with a marker). A change of camera, applied by GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition applyTo(CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current) {
        return change.applyTo(current);
    }
}
