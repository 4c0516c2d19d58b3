/*
 * Static helpers around location access. They check whether either location permission is held and
 * ask for both from a fragment. They hand the "location is off" case to DialogHelper's dialog and
 * send the user to this app's details screen in system settings.
 */
package com.dranoro.bluetoothletool.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dranoro.bluetoothletool.screens.found.DialogHelper;

public class PermissionsHelper {

    /**
     * The fragments check this code in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * True when either fine or coarse location is granted.
     */
    public static boolean isLocationPermissionGranted(Context context) {
        // Either grant is enough, so coarse-only access counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result goes to the fragment's onRequestPermissionsResult.
     */
    public static void askForLocationPermissions(Fragment fragment) {
        // Both permissions go in one request under the same code, and the result reports a grant
        // or denial for each of the two in this order.
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    public static void askEnableLocation(Activity activity) {
        // This method checks nothing itself; deciding that location is off is left to the caller.
        DialogHelper.showEducationalDialogLocationOff(activity);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void startInstalledAppDetailsActivity(Activity activity) {
        // The "package" URI built from this app's package name selects which app's details screen
        // the system opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
