/*
 * Stores saved devices through SavedDeviceDAO. The constructor caches the DAO's LiveData of all
 * devices in the inherited liveDataList, which getAll returns. Insert, update, delete and
 * deleteAll each make one DAO call inside an anonymous AsyncTask from the base class and return at
 * once. getPairedDevicesList instead queries the DAO directly on the calling thread and returns a
 * plain list.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;

import com.dranoro.bluetoothletool.base.Repository;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;

import java.util.List;

import javax.inject.Inject;

public class SavedDevicesRepository extends Repository<SavedDevice, SavedDeviceDAO> {
    private SavedDeviceDAO savedDeviceDAO;
    
    
    @Inject
    public SavedDevicesRepository(
            SavedDeviceDAO savedDeviceDAO,
            DeviceTypeDAO deviceTypeDAO,
            ManufacturerInformationDAO manufacturerInformationDAO) {
        
        this.savedDeviceDAO = savedDeviceDAO;
        // Every getAll call returns this same LiveData object.
        this.liveDataList = savedDeviceDAO.getAllSavedDevices();
    }
    
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void insert(SavedDevice savedDevice) {
        // The device reaches doInBackground as element 0 of the varargs passed to execute. The
        // lint suppression covers the task holding a reference to this repository.
        new InsertAsync(savedDeviceDAO) {
            @Override
            protected Void doInBackground(SavedDevice... savedDevices) {
                savedDeviceDAO.insert(savedDevices[0]);
                return null;
            }
        }.execute(savedDevice);
    }
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void update(SavedDevice savedDevice) {
        new UpdateAsync(savedDeviceDAO) {
            @Override
            protected Void doInBackground(SavedDevice... savedDevices) {
                savedDeviceDAO.update(savedDevices[0]);
                return null;
            }
        }.execute(savedDevice);
    }
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void delete(SavedDevice savedDevice) {
        new DeleteAsync(savedDeviceDAO) {
            @Override
            protected Void doInBackground(SavedDevice... savedDevices) {
                savedDeviceDAO.delete(savedDevices[0]);
                return null;
            }
        }.execute(savedDevice);
    }
    
    @SuppressLint("StaticFieldLeak")
    @Override
    public void deleteAll() {
        new DeleteAllAsync(savedDeviceDAO) {
            @Override
            protected Void doInBackground(Void... voids) {
                savedDeviceDAO.deleteAll();
                return null;
            }
        }.execute();
    }
    
    @Override
    public LiveData<List<SavedDevice>> getAll() {
        return liveDataList;
    }
    
    
    public List<SavedDevice> getPairedDevicesList() {
        // Runs synchronously, unlike the write methods, and returns what the DAO gives at call
        // time rather than a live view.
        return savedDeviceDAO.getAll();
    }
    
    
}
