/*
 * Declares the Room access to DeviceType rows: a lookup of one row by id, a read of the whole
 * table, REPLACE inserts and a delete by primary key.
 */
package com.dranoro.bluetoothletool.data.local.device_type;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DeviceTypeDAO {

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM DeviceType WHERE id LIKE :id LIMIT 1")
    DeviceType findByName(String id);

    @Query("SELECT * FROM DeviceType")
    List<DeviceType> getAll();

    /**
     * A row whose id already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<DeviceType> deviceTypes);

    /**
     * Returns the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DeviceType deviceType);

    @Delete
    void delete(DeviceType deviceType);
}
