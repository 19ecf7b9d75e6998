// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which draws through
// Google Play services and so cannot run without them on a device. Written from the app's callers
// (one map that shows a geocoded address with a marker). The view holding the map. It follows the host's lifecycle calls (onCreate before the map is
// handed out), answers getMapAsync on the main thread, and draws the markers in a plain Web
// Mercator projection around the camera target (no tiles: there is no map service to fetch them).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /** Makes the map; callbacks asked for before this are answered now. */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null && !destroyed) {
            map = new GoogleMap(this);
            for (OnMapReadyCallback callback : waiting) {
                deliver(callback);
            }
            waiting.clear();
        }
    }

    /**
     * This and the next two calls do nothing here; in the library they resume and pause the map's
     * drawing and free memory when memory is low.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** Hands the map to the callback on the main thread once onCreate has been called. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Any thread may call this here, while the library's getMapAsync throws
        // IllegalStateException when it is called off the main thread.
        if (map != null) {
            deliver(callback);
        } else if (!destroyed) {
            waiting.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(229, 227, 223));
        if (map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        double worldSize = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        double cx = worldX(camera.target, worldSize);
        double cy = worldY(camera.target, worldSize);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        for (Marker marker : map.getMarkers()) {
            float x = (float) (getWidth() / 2.0 + worldX(marker.getPosition(), worldSize) - cx);
            float y = (float) (getHeight() / 2.0 + worldY(marker.getPosition(), worldSize) - cy);
            paint.setColor(Color.rgb(234, 67, 53));
            canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), x + 12 * getResources().getDisplayMetrics().density, y, paint);
            }
        }
    }

    private static double worldX(LatLng p, double worldSize) {
        return (p.longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(LatLng p, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
