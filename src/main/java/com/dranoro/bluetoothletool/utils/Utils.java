/*
 * Turns a Location into a maps LatLng, keeping only latitude and longitude.
 */
package com.dranoro.bluetoothletool.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class Utils {

    public static LatLng latLngFromLocation(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
