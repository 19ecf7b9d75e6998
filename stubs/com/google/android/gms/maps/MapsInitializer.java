// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which draws through
// Google Play services and so cannot run without them on a device. Written from the app's callers
// (one map that shows a geocoded address with a marker). Nothing to load here: there is no Play services code to reach, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0, Play services' SUCCESS code. */
    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return 0;
    }
}
