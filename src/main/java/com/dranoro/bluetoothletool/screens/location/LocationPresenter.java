/*
 * Answers the location screen's data queries, reading saved devices from the app database and the
 * current fix from the fused location controller; it keeps no state beyond these two injected
 * dependencies.
 */
package com.dranoro.bluetoothletool.screens.location;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.dranoro.bluetoothletool.base.BasePresenter;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.utils.TextUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class LocationPresenter extends BasePresenter implements LocationContract.Presenter {

    /**
     * Both fields are set by member injection after construction, so they are still null inside
     * this constructor.
     */
    @Inject
    public LocationPresenter() {

    }

    @Inject
    public AppDatabase appDatabase;
    @Inject
    public FusedLocationController fusedLocationController;

    @Override
    public void start() {

    }

    @Override
    public Location getCurrentLocation() {
        return fusedLocationController.getLocation();
    }

    @Override
    public LatLng getPairedLastLocation(SavedDevice savedDevice) {
        // Parses the device's stored location string on each call and returns the parser's result
        // unchanged.
        return TextUtils.latLngFromString(savedDevice.getLocation());
    }

    @Override
    public SavedDevice getPairedDevice(String adress) {
        // The DAO lookup named findByName is handed the device address.
        return appDatabase.pairedDAO().findByName(adress);
    }

    @Override
    public ArrayList<SavedDevice> getPairedDevices() {
        // The cast requires getAll to return an ArrayList; any other List type throws
        // ClassCastException.
        return (ArrayList<SavedDevice>) appDatabase.pairedDAO().getAll();
    }
}
