/*
 * Sits between the notification screens and two repositories. Notification insert, update, delete
 * and the LiveData list go straight to NotificationsRepository, while device data comes from
 * SavedDevicesRepository's paired list. Spinner labels and position lookups are derived from that
 * same list, so position i in getSpinnerList names the device read back by
 * getSelectedDeviceAdress(i) and getSelectedDeviceName(i), as long as the list's order does not
 * change between calls. Reads and writes of the tutorial flag use the sharedPreferencesHelper
 * inherited from the base class.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dranoro.bluetoothletool.base.BaseViewModel;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationViewModel extends BaseViewModel {
    private final String TAG = getClass().getSimpleName();

    @Inject
    public SavedDevicesRepository savedDevicesRepository;

    @Inject
    NotificationsRepository notificationsRepository;

    @Inject
    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public void insert(NotificationModel notification) {
        notificationsRepository.insert(notification);
    }

    public void update(NotificationModel notification) {
        notificationsRepository.update(notification);
    }

    public void delete(NotificationModel notification) {
        notificationsRepository.delete(notification);
    }

    public void deleteAll() {
        notificationsRepository.deleteAll();
    }

    public LiveData<List<NotificationModel>> getLiveData() {
        return notificationsRepository.getAll();
    }

    public boolean isPairedListEmpty() {
        // True only when the paired list has zero entries.
        return savedDevicesRepository.getPairedDevicesList().size() == 0;
    }

    public String getSelectedDeviceAdress(int deviceListPosition){
        // Looks the position up in a fresh copy of the paired list; a position outside its bounds
        // makes List.get throw IndexOutOfBoundsException.
        return getPairedList().get(deviceListPosition).getDeviceAdress();
    }

    public String getSelectedDeviceName(int deviceListPosition){
        return getPairedList().get(deviceListPosition).getDeviceName();
    }

    public ArrayList<String> getSpinnerList(){
        ArrayList<String> devicesList = new ArrayList<>();
        for(int i=0; i<getPairedList().size(); i++){
            // The label is the name, a space, then the address, for example "Tag AA:BB"; the
            // dialog's prefill rebuilds this exact string to find the position.
            String deviceInfo = getPairedList().get(i).getDeviceName() + " " + getPairedList().get(i).getDeviceAdress();
            devicesList.add(deviceInfo);
        }
        return devicesList;
    }

    /* Returns list of paired bluetooth devices */
    public ArrayList<SavedDevice> getPairedList() {
        // The cast requires the repository to return an ArrayList; any other List implementation
        // raises ClassCastException here.
        return (ArrayList<SavedDevice>) savedDevicesRepository.getPairedDevicesList();
    }

    public boolean isNotificationsTutEnabled() {
        return sharedPreferencesHelper.isNotificationsTutEnabled();
    }

    public void setNotificationsTutEnabled(boolean enabled) {
        sharedPreferencesHelper.setNotificationsTutEnabled(enabled);
    }
}
