/*
 * Shows one address from the fragment arguments as a marker on an embedded map, or hides the map
 * and shows an error frame when that can't be done. onCreateView inflates the layout, creates and
 * resumes the MapView and asks for the map asynchronously. onMapReady then keeps the map, reads
 * the "polAddress" argument and hands it to showLocation, which geocodes it and moves the camera
 * there. The lifecycle overrides pass pause, resume, low-memory and destroy on to the MapView,
 * which needs these calls to follow the fragment.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.googlemap;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dorbevio.sarath.ask.R;

import java.io.IOException;
import java.util.List;

public class MapViewFragment extends Fragment implements OnMapReadyCallback {
    View rootView;
    MapView mapView;
    FrameLayout errorFrame;
    private GoogleMap googleMap;

    /**
     * Geocoder.getFromLocationName blocks while it looks the name up, and here it runs inside the
     * onMapReady callback; at most one match is requested (maxResults 1).
     */
    private void showLocation(String address) {
        if (getActivity() != null && address != null) {
            Geocoder geocoder = new Geocoder(getActivity());
            try {
                List<Address> location = geocoder.getFromLocationName(address, 1);
                // An empty list means the name matched nothing, which takes the same path as a
                // geocoding error: the map is hidden and errFrame is shown.
                if (location.size() > 0) {
                    Address l = location.get(0);
                    double lat = l.getLatitude();
                    double longpr = l.getLongitude();
                    LatLng coordinates = new LatLng(lat, longpr);
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder().target(coordinates).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    // The marker title comes from the map_here string resource, so it follows the
                    // app's locale.
                    googleMap.addMarker(new MarkerOptions()
                            .position(coordinates)
                            .title(getString(R.string.map_here)));
                    // The CameraPosition above sets only the target, so this call puts the camera
                    // on the same point at zoom level 13.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 13));
                } else {

                    mapView.setVisibility(View.GONE);
                    errorFrame = rootView.findViewById(R.id.errFrame);
                    errorFrame.setVisibility(View.VISIBLE);
                }
            } catch (IOException | NullPointerException | IndexOutOfBoundsException ex) {

                mapView.setVisibility(View.GONE);
                errorFrame = rootView.findViewById(R.id.errFrame);
                errorFrame.setVisibility(View.VISIBLE);
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        Bundle bundle = this.getArguments();
        // The error frame is shown only when the key exists and the address is non-null but empty,
        // or the map is null. With no arguments, no "polAddress" key or a null value, the map
        // stays visible and shows no location.
        if (bundle != null){
            if (bundle.containsKey("polAddress")){
                String address = bundle.getString("polAddress");
                if (address != null) {
                    if (this.googleMap != null && !address.equals(""))
                        showLocation(address);
                    else {
                        mapView.setVisibility(View.GONE);
                        errorFrame = rootView.findViewById(R.id.errFrame);
                        errorFrame.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.location_fragment, container, false);
        mapView = rootView.findViewById(R.id.mapView);
        // MapView has to get onCreate with the saved state before getMapAsync or any other call.
        mapView.onCreate(savedInstanceState);

        // The map arrives later through onMapReady on this fragment, so rootView and mapView are
        // already set when that runs.
        mapView.getMapAsync(this);
        mapView.onResume();
        try {
            // Any exception from initializing the Maps classes is only printed, and the view is
            // still returned.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is set only in onCreateView, so these forwards are skipped if no view was ever
        // created.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
