/*
 * Declares the Room data access contract for saved devices kept in the Paired table. It covers
 * inserts that replace any row they conflict with, single-device delete and update, a full wipe,
 * plain and LiveData reads of all rows, a lookup by a set of addresses, and a single-row match on
 * the adress column.
 */
package com.dranoro.bluetoothletool.data.local.saveddevice;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SavedDeviceDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<SavedDevice> devices);

    /**
     * Returns the SQLite row id reported for the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SavedDevice savedDevice);

    @Delete
    void delete(SavedDevice savedDevice);

    @Update
    void update(SavedDevice savedDevice);

    @Query("DELETE FROM Paired")
    void deleteAll();

    @Query("SELECT * FROM Paired")
    List<SavedDevice> getAll();

    @Query("SELECT * FROM Paired WHERE adress IN (:pairedAdresses)")
    List<SavedDevice> loadAllByIds(String[] pairedAdresses);

    @Query("SELECT * FROM Paired")
    LiveData<List<SavedDevice>> getAllSavedDevices();

    /**
     * Matches the adress column with LIKE, so % and _ in the argument act as wildcards, and at
     * most one row comes back.
     */
    @Query("SELECT * FROM Paired WHERE adress LIKE :adress LIMIT 1")
    SavedDevice findByName(String adress);
}
