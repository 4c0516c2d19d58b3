/*
 * Stores Broadcast records through the injected BroadcastDAO. Insert, update, delete and deleteAll
 * each wrap the matching DAO call in an anonymous subclass of an async helper whose doInBackground
 * does the work, and they return without waiting for the write. getAll hands out the LiveData list
 * taken from the DAO once in the constructor. updateAllTurnOff and getAllDevices call the DAO
 * directly on the caller's thread.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.util.Log;

import com.dranoro.bluetoothletool.base.Repository;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BroadcastRepository extends Repository<Broadcast, BroadcastDAO> {

    private final String TAG = this.getClass().getSimpleName();

    private BroadcastDAO broadcastDAO;

    @Inject
    public BroadcastRepository(BroadcastDAO broadcastDAO) {
        this.broadcastDAO = broadcastDAO;
        // Fetched once here and returned by every getAll call, so all callers share one LiveData;
        // the log line below also reads the DAO synchronously during construction.
        liveDataList = broadcastDAO.getAllBroadcast();
        Log.d(TAG, "BroadcastRepository: broadcasts size " + broadcastDAO.getAll().size());
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void insert(final Broadcast broadcast) {
        new InsertAsync(broadcastDAO) {
            @Override
            protected Void doInBackground(Broadcast... broadcasts) {
                // execute passes the broadcast as the single vararg, which is read here as
                // broadcasts[0].
                broadcastDAO.insert(broadcasts[0]);
                return null;
            }
        }.execute(broadcast);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void update(final Broadcast broadcast) {
        new UpdateAsync(broadcastDAO) {
            @Override
            protected Void doInBackground(Broadcast... broadcasts) {
                broadcastDAO.update(broadcasts[0]);
                return null;
            }
        }.execute(broadcast);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void delete(final Broadcast broadcast) {
        new DeleteAsync(broadcastDAO) {
            @Override
            protected Void doInBackground(Broadcast... broadcasts) {
                broadcastDAO.delete(broadcasts[0]);
                return null;
            }
        }.execute(broadcast);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void deleteAll() {
        new DeleteAllAsync(broadcastDAO) {
            @Override
            protected Void doInBackground(Void... voids) {
                broadcastDAO.deleteAll();
                return null;
            }
        }.execute();
    }

    @Override
    public LiveData<List<Broadcast>> getAll() {
        return liveDataList;
    }

    public void updateAllTurnOff() {
        // The cast requires getAll to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<Broadcast> arrayList = (ArrayList<Broadcast>) broadcastDAO.getAll();
        for (int i = 0; i < arrayList.size(); i++) {
            // Each record is switched off and written back one at a time, so a failure partway
            // through leaves the earlier ones already off.
            arrayList.get(i).setTurnedOn(false);
            broadcastDAO.update(arrayList.get(i));
        }
    }

    public List<Broadcast> getAllDevices() {
        return broadcastDAO.getAll();
    }

}
