/*
 * Room entity stored in the table named Paired. The primary key column is spelled adress, and
 * every other column is plain nullable text.
 */
package com.dranoro.bluetoothletool.data.local.saveddevice;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A saved device, keyed by its MAC address, with the last-seen text and last location.
 */
@Entity(tableName = "Paired")
public class SavedDevice {

    /**
     * Two rows cannot share an address. Queries must use the column name adress as spelled here.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "adress", index = true)
    public String deviceAdress;

    @ColumnInfo(name = "name")
    public String deviceName;

    @ColumnInfo(name = "last_seen")
    public String deviceLastSeen;

    /**
     * Stored as a single string. Its format is left to the code that writes and reads it.
     */
    @ColumnInfo(name = "location")
    public String location;

    public SavedDevice(@NonNull String deviceAdress, String deviceName, String deviceLastSeen, String location) {
        this.deviceAdress = deviceAdress;
        this.deviceName = deviceName;
        this.deviceLastSeen = deviceLastSeen;
        this.location = location;
    }

    @NonNull
    public String getDeviceAdress() {
        return deviceAdress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceLastSeen() {
        return deviceLastSeen;
    }

    public String getLocation() {
        return location;
    }
}
