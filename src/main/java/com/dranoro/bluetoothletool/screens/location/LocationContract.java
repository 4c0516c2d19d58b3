/*
 * The view adds nothing to the base view. The presenter answers the map's queries for the current
 * location, all saved devices, one saved device by address, and a saved device's last location as
 * a LatLng.
 */
package com.dranoro.bluetoothletool.screens.location;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.dranoro.bluetoothletool.base.BaseContract;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;

import java.util.ArrayList;

/**
 * Map screen contract: the presenter serves the current location and the saved devices.
 */
public interface LocationContract {

    interface View extends BaseContract.View<Presenter> {
    }

    interface Presenter extends BaseContract.Presenter {

        Location getCurrentLocation();

        LatLng getPairedLastLocation(SavedDevice savedDevice);

        SavedDevice getPairedDevice(String adress);

        ArrayList<SavedDevice> getPairedDevices();
    }
}
