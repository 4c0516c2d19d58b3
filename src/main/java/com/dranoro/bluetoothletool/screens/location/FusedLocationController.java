package com.dranoro.bluetoothletool.screens.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device location from a LocationManager: the newest last-known fix of its providers.
 * Callers may replace the manager, e.g. after location settings were turned on.
 */
public class FusedLocationController {

    private LocationManager locationManager;

    public FusedLocationController(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationManager getLocationManager() {
        return locationManager;
    }

    public void setLocationManager(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * Null when no enabled provider has a fix. Needs the location permission.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * Like FoundDevicesViewModel.isLocationEnabled, only the GPS provider counts.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
