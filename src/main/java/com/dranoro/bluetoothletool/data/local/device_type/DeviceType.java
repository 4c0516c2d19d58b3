package com.dranoro.bluetoothletool.data.local.device_type;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A Bluetooth device class, keyed by its decimal value, with a category name.
 */
@Entity
public class DeviceType {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id", index = true)
    public String id;

    @ColumnInfo(name = "category")
    public String category;

    public DeviceType(@NonNull String id, String category) {
        this.id = id;
        this.category = category;
    }
}
