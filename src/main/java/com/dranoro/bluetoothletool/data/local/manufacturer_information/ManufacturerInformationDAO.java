/*
 * Declares the Room access to the ManufacturerInformation table: a lookup of one row by id, a read
 * of the whole table, and a batch insert that overwrites rows whose id already exists.
 */
package com.dranoro.bluetoothletool.data.local.manufacturer_information;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ManufacturerInformationDAO {

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM ManufacturerInformation WHERE id LIKE :id LIMIT 1")
    ManufacturerInformation findByName(String id);

    @Query("SELECT * FROM ManufacturerInformation")
    List<ManufacturerInformation> getAll();

    /**
     * All rows go in one call, and a duplicate id replaces the stored name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<ManufacturerInformation> manufacturers);
}
