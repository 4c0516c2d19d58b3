/*
 * Room entity for the ManufacturerInformation table, with an indexed, non-null id primary key and
 * a nullable company name column.
 */
package com.dranoro.bluetoothletool.data.local.manufacturer_information;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A company name, keyed by its decimal Bluetooth company identifier.
 */
@Entity
public class ManufacturerInformation {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id", index = true)
    public String id;

    @ColumnInfo(name = "name")
    public String name;

    /**
     * The DAO builds each row it reads through this constructor. id must be non-null because it is
     * the primary key.
     */
    public ManufacturerInformation(@NonNull String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
