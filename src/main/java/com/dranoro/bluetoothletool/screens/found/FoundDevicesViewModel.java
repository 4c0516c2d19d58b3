/*
 * Serves the found-devices screen. It saves, updates and deletes SavedDevice rows through the
 * injected SavedDevicesRepository, starts and stops scanning through a bound
 * BluetoothScanController, and reads location through a bound FusedLocationController. Both
 * controllers arrive through the bind methods rather than injection. The scan calls do nothing
 * while no scan controller is bound, but the location methods call the location controller
 * directly, so bindLocationControllerFused must come first. Tutorial on/off flags are read and
 * written through SharedPreferencesHelper.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.bluetooth.le.ScanResult;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseViewModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.dranoro.bluetoothletool.screens.location.FusedLocationController;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;
import com.dranoro.bluetoothletool.utils.TextUtils;
import com.dranoro.bluetoothletool.utils.TimeUtils;

import java.util.List;

import javax.inject.Inject;

public class FoundDevicesViewModel extends BaseViewModel {

    /**
     * Set by field injection after construction, so it is still null inside the constructor.
     */
    @Inject
    public SavedDevicesRepository savedDevicesRepository;

    @Inject
    public SharedPreferencesHelper sharedPreferencesHelper;

    private LiveData<List<FoundDeviceModel>> allResults;

    private BluetoothScanController bluetoothScanController;
    FusedLocationController fusedLocationController;



    @Inject
    public FoundDevicesViewModel(@NonNull Application application) {
        super(application);
    }

    public void insert(SavedDevice saved_device) {
        savedDevicesRepository.insert(saved_device);
    }

    public void update(SavedDevice deviceToUpdate) {
        savedDevicesRepository.update(deviceToUpdate);
    }

    public void delete(SavedDevice deviceToDelete) {
        savedDevicesRepository.delete(deviceToDelete);
    }

    public void deleteAll() {
        savedDevicesRepository.deleteAll();
    }

    public LiveData<List<FoundDeviceModel>> getAllResults() {
        return allResults;
    }

    /**
     * A result from a saved device updates its last-seen text and location when a location fix
     * exists, as BluetoothScannerService.updatePairedDevice does.
     */
    public void updateSavedDevice(ScanResult scanResult) {
        // Without a location fix nothing is written, even for a saved device.
        Location location = getLocation();
        if (location == null) {
            return;
        }
        // Every saved device whose address matches is replaced by a new SavedDevice. It keeps its
        // address and name and gets a last_seen string plus the current date and time, with the
        // location as text.
        for (SavedDevice savedDevice : savedDevicesRepository.getPairedDevicesList()) {
            if (savedDevice.getDeviceAdress().equals(scanResult.getDevice().getAddress())) {
                update(new SavedDevice(savedDevice.getDeviceAdress(),
                        savedDevice.getDeviceName(),
                        BLETApplication.getMyResources().getString(R.string.last_seen) + TimeUtils.getCurrentDateAndTime(),
                        TextUtils.locationToString(location)));
            }
        }
    }

    public void saveDevice(FoundDeviceModel foundDevice, String newName) {
        ScanResult scanResult = foundDevice.getScanResult();

        // An empty name is stored as the no_name string. newName must not be null, since equals is
        // called on it.
        String deviceName = newName.equals("") ? BLETApplication.getMyResources().getString(R.string.no_name) : newName;

        // Unlike updateSavedDevice, the location comes from the found model rather than a fresh
        // fix.
        savedDevicesRepository.insert(new SavedDevice(
                scanResult.getDevice().getAddress(),
                deviceName,
                BLETApplication.getMyResources().getString(R.string.last_seen) + TimeUtils.getCurrentDateAndTime(),
                foundDevice.getLocation())
        );
    }

    public void bindLocationControllerFused(FusedLocationController fusedLocationController) {
        this.fusedLocationController = fusedLocationController;
    }

    public void bindBluetoothController(BluetoothScanController bluetoothScanController) {
        this.bluetoothScanController = bluetoothScanController;
    }

    /**
     * Needs bindLocationControllerFused first, because the manager is handed on to that
     * controller.
     */
    public void setResetLocationManager(LocationManager locationManager) {
        this.fusedLocationController.setLocationManager(locationManager);

    }

    public void startScan() {
        // Silently skipped when no controller has been bound yet.
        if(bluetoothScanController == null) return;
        bluetoothScanController.startScanning();
    }

    public void stopScan() {
        if(bluetoothScanController == null) return;
        bluetoothScanController.stopScanning();
    }

    public boolean isLocationEnabled() {
        // Checks only the GPS provider, so a device with network location alone reports false.
        return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public LocationManager getLocationManager() {
        return fusedLocationController.getLocationManager();
    }

    public boolean isFoundFabTutEnabled() {
        return sharedPreferencesHelper.isFoundFabTutEnabled();
    }

    public void setFoundFabTutEnabled(boolean isEnabled) {
        sharedPreferencesHelper.setFoundFabTutEnabled(isEnabled);
    }

    /**
     * Returns whatever the bound controller holds. updateSavedDevice treats null as no fix.
     */
    public Location getLocation() {
        return fusedLocationController.getLocation();
    }

    public boolean isFoundRecTutEnabled() {
        return sharedPreferencesHelper.isFoundRecTutEnabled();
    }

    public void setFoundRecTutEnabled(boolean isEnabled) {
        sharedPreferencesHelper.setFoundRecTutEnabled(isEnabled);
    }
}
