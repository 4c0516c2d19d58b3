/*
 * Shows a map that either pins one saved device's stored position or centres on the user, and,
 * when the fragment becomes visible, draws markers for all saved devices. onCreateView sets up the
 * MapView, reads an optional "adress" argument and calls makeMap. makeMap's map-ready callback
 * stores googleMap and then either marks the device or schedules centerMapOrAskPermission, which
 * checks permission and then centres on the current fix. Location failures go to
 * onLocationProblem, which flies to a fixed fallback point and shows a toast and, for missing
 * permission, at most one educational dialog. googleMap is null until the map is ready, so the
 * delayed runnables check it.
 */
package com.dranoro.bluetoothletool.screens.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseFragment;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.found.DialogHelper;
import com.dranoro.bluetoothletool.utils.PermissionsHelper;
import com.dranoro.bluetoothletool.utils.TextUtils;
import com.dranoro.bluetoothletool.utils.Utils;

import java.util.ArrayList;

public class LocationFragment extends BaseFragment<LocationContract.Presenter> implements LocationContract.View{

    private final String TAG = getClass().getSimpleName();

    private MapView mMapView;
    /**
     * Null until onMapReady runs; the delayed runnables check it, but centerMapOnLocation,
     * showMysticalPentagram and addMarkerToMap use it directly and need the map to be ready first.
     */
    private GoogleMap googleMap;
    /**
     * True only when the fragment was given an arguments bundle; together with a non-null adress
     * it selects the single-device path in makeMap.
     */
    private boolean isBundleSet = false;
    /**
     * Device address from the "adress" argument key, handed to the presenter to look up one
     * SavedDevice.
     */
    private String adress;

    /**
     * onRequestPermissionsResult ignores results carrying any other request code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Counts educational permission dialogs shown; onLocationProblem and
     * onRequestPermissionsResult both stop once it reaches 1, so the dialog appears at most once
     * per fragment instance.
     */
    private int permissionReuqestsCounter = 0;

    /**
     * No arguments are set here, so instances made this way take the current-location path in
     * makeMap.
     */
    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_location, container, false);

        mMapView = rootView.findViewById(R.id.mapView);
        // The MapView needs the host's lifecycle calls forwarded, starting with onCreate and the
        // saved state, before getMapAsync is used.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume(); // needed to get the map to display immediately

        try {
            // A failure here is only printed; setup continues either way.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A bundle without the "adress" key sets isBundleSet but leaves adress null, which still
        // routes makeMap to the current-location path.
        if ( getArguments() != null) {
            isBundleSet = true;
            adress = getArguments().getString("adress");
        }

        makeMap();

        return rootView;
    }

    /**
     * Requests the map asynchronously; everything that needs googleMap starts from this callback.
     */
    public void makeMap() {

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                // The my-location layer is turned on here only if permission is already held;
                // onRequestPermissionsResult can turn it on later.
                if(PermissionsHelper.isLocationPermissionGranted(getContext())){
                    googleMap.setMyLocationEnabled(true);
                }

                googleMap.getUiSettings().setCompassEnabled(true); // domyślnie true
                googleMap.getUiSettings().setMyLocationButtonEnabled(true); // domyślnie false
                googleMap.getUiSettings().setRotateGesturesEnabled(true); // domyślnie true

                // For dropping a marker at a point on the Map
                if(isBundleSet && adress != null){
                    // getPairedLastLocation dereferences this record, so adress is expected to
                    // match a saved device.
                    SavedDevice savedDevice = presenter.getPairedDevice(adress);

                    // The stored location string is parsed again on each call; a null result sends
                    // the camera to the fallback point instead of a marker.
                    if(presenter.getPairedLastLocation(savedDevice) != null){
                        googleMap.addMarker(new MarkerOptions()
                                .position(presenter.getPairedLastLocation(savedDevice))
                                .title(savedDevice.getDeviceName())
                                .snippet(savedDevice.getDeviceAdress())
                        ).showInfoWindow();
                        // After 1000 ms the camera animates to the device's position at zoom 18.
                        new Handler().postDelayed(() -> centerMapOnLocation(presenter.getPairedLastLocation(savedDevice), 18), 1000);
                    } else {
                        showMysticalPentagram();
                    }


                } else {
                    // center map on current location - if possible
                    new Handler().postDelayed(() -> centerMapOrAskPermission(), 1000);
                }

            }
        });
    }

    /**
     * Returns quietly when detached, asks for permission when neither fine nor coarse location is
     * granted, and otherwise centres on the current fix. Any exception is logged to Crashlytics
     * and not rethrown, so a failure in this delayed call does not propagate.
     */
    public void centerMapOrAskPermission() {

        try {

            if (!isAdded() || getContext() == null) {
            return;
        } else if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.askForLocationPermissions(this);
        } else {
            centerMapOnCurrentLocation();
        }

        } catch (Exception e) {
            Crashlytics.log(getClass().getSimpleName() + " makeMap last runnable error: " + e.getMessage());
        }
    }

    /**
     * After 1000 ms, clears the map, which also removes any fallback or single-device marker, then
     * adds one marker per saved device from its stored location string. If googleMap is still null
     * then, nothing is drawn and nothing is retried. A GoogleMap keeps one info window open at a
     * time, so the last device's window stays shown.
     */
    public void addMarkers() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(googleMap != null) {

                    googleMap.clear();

                    ArrayList<SavedDevice> savedDevices = presenter.getPairedDevices();

                    for (int i = 0; i < savedDevices.size(); i++) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(TextUtils.latLngFromString(savedDevices.get(i).getLocation()))
                                .title(savedDevices.get(i).getDeviceName())
                                .snippet(savedDevices.get(i).getDeviceAdress())
                        ).showInfoWindow();
                    }

                }

            }
        }, 1000);
    }

    /**
     * Zoom uses Google Maps levels, higher meaning closer: this screen uses 18 for a device, 16
     * for the user and 13 for the fallback.
     */
    public void centerMapOnLocation(LatLng latlng, int zoom) {
        CameraPosition addressLocation = new CameraPosition.Builder()
                .target(latlng)
                .zoom(zoom)
                .build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(addressLocation));
    }

    /**
     * Without an activity it reports a location problem; when not added it just returns. Otherwise
     * it waits 1000 ms and checks the activity again, since it may have detached during the delay.
     */
    public void centerMapOnCurrentLocation() {

        if (getActivity() == null) {
            onLocationProblem();
            return;
        } else {
            if (!isAdded()) {
                return;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (getActivity() == null) {
                        return;
                    }

                    if (googleMap != null) {

                        // Only the GPS provider is checked, so with GPS off this ends in
                        // onLocationProblem even if another provider is on.
                        final boolean gpsEnabled = ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))
                                .isProviderEnabled(LocationManager.GPS_PROVIDER);

                        // Each getCurrentLocation call asks the location controller again; the fix
                        // used may differ from the one null-checked.
                        if (gpsEnabled && presenter.getCurrentLocation() != null) {
                            CameraPosition currentLocationPosition = new CameraPosition.Builder()
                                    .target(Utils.latLngFromLocation(presenter.getCurrentLocation()))
                                    .zoom(16)
                                    .build();

                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(currentLocationPosition));
                        } else {
                            onLocationProblem();
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Shows the fallback view and a toast, then explains the cause: location services off when
     * permission is held, otherwise the missing permission, limited to one dialog by
     * permissionReuqestsCounter.
     */
    public void onLocationProblem() {

        showMysticalPentagram();
        Toast.makeText(getContext(), getString(R.string.toast_message_location_problem), Toast.LENGTH_LONG).show();

        if (PermissionsHelper.isLocationPermissionGranted(getContext())) {
            if (!FusedLocationController.isLocationEnabled(getActivity())) {
                DialogHelper.showEducationalDialogLocationOff(getActivity());
            }
        } else {
            if (permissionReuqestsCounter < 1) {
                DialogHelper.showEducationalDialogPermission(getActivity());
                permissionReuqestsCounter++;
            }
        }
    }

    /**
     * Flies to a fixed fallback coordinate at zoom 13, marks it with error strings and switches to
     * satellite type, which nothing here switches back.
     */
    public void showMysticalPentagram() {

        CameraPosition fallbackPosition = new CameraPosition.Builder()
                .target(TextUtils.latLngFromString("52.479761,62.185661"))
                .zoom(13)
                .build();

        addMarkerToMap(TextUtils.latLngFromString("52.479761,62.185661"), getString(R.string.error_evil_place_title), getString(R.string.error_evil_place_snippet));

        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(fallbackPosition));

    }

    public void addMarkerToMap(LatLng latLng, String title, String snippet) {
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(title)
                .snippet(snippet)
        ).showInfoWindow();
    }

    /**
     * On each time the fragment becomes visible, markers for all saved devices are redrawn and the
     * camera recentres on the user, each after its own delay.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refresh tab data:
            addMarkers();
            new Handler().postDelayed(() -> centerMapOrAskPermission(), 1000);
        }
    }

    /**
     * The MapView gets the same lifecycle calls as the fragment so it can render, pause and free
     * its resources.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Reads the actual permission state, not grantResults. When granted and location services are
     * on, the my-location layer is enabled; when services are off, the location dialog is shown;
     * when denied, the permission dialog is shown once per fragment.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                     String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (PermissionsHelper.isLocationPermissionGranted(getContext())) {
                if (isAdded()) {
                    if (FusedLocationController.isLocationEnabled(getActivity())) {
                        googleMap.setMyLocationEnabled(true);
                    } else {
                        DialogHelper.showEducationalDialogLocationOff(getActivity());
                    }
                }
            } else {
                // Permission was denied or request was cancelled
                if (permissionReuqestsCounter < 1) {
                    DialogHelper.showEducationalDialogPermission(getActivity());
                    permissionReuqestsCounter++;
                }
            }
        }
    }
}
