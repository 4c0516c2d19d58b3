/*
 * Room builds the implementation of this interface to read and write Broadcast rows in the
 * Simulate table. It offers blocking reads, an observable LiveData list, inserts that replace a
 * row on primary-key conflict, update and delete by primary key, and a clear-all.
 */
package com.dranoro.bluetoothletool.data.local.broadcast;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

/**
 * This interface is a mapping of information between SQLite database and required queries to working
 * with broadcast store.
 */

@Dao
public interface BroadcastDAO {
    /**
     * The argument is matched with LIKE, so any % or _ in it acts as a wildcard. LIMIT 1 returns
     * one matching row, or null when none match.
     */
    @Query("SELECT * FROM Simulate WHERE service_uuid LIKE :serviceUUID LIMIT 1")
    Broadcast findByName(String serviceUUID);

    @Query("SELECT * FROM Simulate")
    List<Broadcast> getAll();

    /**
     * The LiveData emits again whenever the Simulate table changes, unlike getAll, which returns a
     * single snapshot.
     */
    @Query("SELECT * FROM Simulate")
    LiveData<List<Broadcast>> getAllBroadcast();

    @Query("SELECT * FROM Simulate WHERE service_uuid IN (:simulateServiceUUIDS)")
    List<Broadcast> loadAllByIds(String[] simulateServiceUUIDS);

    /**
     * With REPLACE, an incoming row whose primaryKey already exists overwrites the stored row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<Broadcast> broadcasts);

    /**
     * Returns the row id of the inserted or replaced row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Broadcast broadcast);

    /**
     * Update and delete find the row by primaryKey alone, so the passed object must carry the key
     * of the stored row.
     */
    @Update
    void update(Broadcast broadcast);

    @Delete
    void delete(Broadcast broadcast);

    @Query("DELETE FROM Simulate")
    void deleteAll();
}
