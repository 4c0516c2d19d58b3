/*
 * Passes Broadcast reads and writes through to BroadcastRepository, and the broadcast tutorial
 * flag and advertiser limit through to SharedPreferencesHelper. Both fields are filled by member
 * injection after the constructor runs, so none of these methods works until that injection has
 * happened.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dranoro.bluetoothletool.base.BaseViewModel;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import java.util.List;

import javax.inject.Inject;

public class BroadcastViewModel extends BaseViewModel {

    @Inject
    public BroadcastRepository broadcastRepository;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    public BroadcastViewModel(@NonNull Application application) {
        super(application);
    }

    public void insert(Broadcast broadcast) {
        broadcastRepository.insert(broadcast);
    }

    public void update(Broadcast broadcast) {
        broadcastRepository.update(broadcast);
    }

    public void delete(Broadcast broadcast) {
        broadcastRepository.delete(broadcast);
    }

    public void deleteAll() {
        broadcastRepository.deleteAll();
    }

    public LiveData<List<Broadcast>> getLiveData() {
        return broadcastRepository.getAll();
    }

    /**
     * Runs the repository's DAO updates on the calling thread, while the other writes here return
     * before their DAO calls have run.
     */
    public void updateAllTurnOff() { broadcastRepository.updateAllTurnOff(); }

    public void setMaxNumberOfAdvertisers(int number) {sharedPreferencesHelper.setMaxAdvertisersNo(number);}

    public boolean isBroadcastTutEnabled() {return sharedPreferencesHelper.isBroadcastTutEnabled();}
    public void setBroadcastTutEnabled(boolean broadcastTutEnabled) {sharedPreferencesHelper.setBroadcastTutEnabled(broadcastTutEnabled);}
}
