/*
 * Gives the saved-devices screen access to stored devices and to its tutorial flag. Each data
 * method passes its call straight to the injected repository. The tutorial flag is read and
 * written through the preferences helper inherited from the base view model.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dranoro.bluetoothletool.base.BaseViewModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;

import java.util.List;

import javax.inject.Inject;

public class SavedDevicesViewModel extends BaseViewModel {

    /**
     * Set by field injection after the constructor has run, so none of the forwarding methods
     * below may be called before injection has finished.
     */
    @Inject
    public SavedDevicesRepository savedDevicesRepository;

    /**
     * Only the Application is passed through the constructor; the repository and the inherited
     * helper are assigned afterwards as fields.
     */
    @Inject
    public SavedDevicesViewModel(@NonNull Application application) {
        super(application);
    }

    public void insert(SavedDevice savedDevice) {
        savedDevicesRepository.insert(savedDevice);
    }

    public void update(SavedDevice savedDevice) {
        savedDevicesRepository.update(savedDevice);
    }

    public void delete(SavedDevice savedDevice) {
        savedDevicesRepository.delete(savedDevice);
    }

    public void deleteAll() {
        savedDevicesRepository.deleteAll();
    }

    /**
     * Returns the repository's LiveData directly, so observers receive whatever updates the
     * repository emits after insert, update or delete.
     */
    public LiveData<List<SavedDevice>> getLiveData() {
        return savedDevicesRepository.getAll();
    }

    /**
     * The stored flag reads false when its key was never written.
     */
    public boolean isSavedTutEnabled() {
        return sharedPreferencesHelper.isSavedTutEnabled();
    }

    public void setSavedTutEnabled(boolean isSavedTutEnabled) {
        sharedPreferencesHelper.setSavedTutEnabled(isSavedTutEnabled);
    }

}
