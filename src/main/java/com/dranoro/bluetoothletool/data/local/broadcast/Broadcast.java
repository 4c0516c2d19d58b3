/*
 * Holds the saved settings for one Bluetooth LE advertisement as a Room row in the "Simulate"
 * table: service UUID, device name, transmit power, advertise mode, timeout, manufacturer and
 * service data, the include-name and include-tx-power flags, and an on/off flag. The same object
 * is Parcelable, so a row loaded from the database can be passed between Android components.
 * writeToParcel and the private Parcel constructor must move the fields in the same order.
 * getTxPowerType and getAdvertisingModeType turn the stored integer codes into readable labels for
 * display.
 */
package com.dranoro.bluetoothletool.data.local.broadcast;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * The table name "Simulate" is written out literally in every BroadcastDAO query, so renaming it
 * here means changing each of those queries too.
 */
@Entity(tableName = "Simulate")
public class Broadcast implements Parcelable {
    /**
     * Because autoGenerate is on, a row inserted with primaryKey 0 gets a new key from Room, while
     * a non-zero key targets that existing row.
     */
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public long primaryKey;

    @ColumnInfo(name = "service_uuid")
    public String serviceUUID;

    @ColumnInfo(name = "name")
    public String name;

    /**
     * Expected to hold one of the AdvertiseSettings ADVERTISE_TX_POWER_* codes; any other number
     * is still stored but shown as "Undefined" by getTxPowerType.
     */
    @ColumnInfo(name = "tx_power")
    public int txPower;

    @ColumnInfo(name = "is_connectable")
    public boolean isConnectable;

    /**
     * Expected to hold one of the AdvertiseSettings ADVERTISE_MODE_* codes; getAdvertisingModeType
     * labels any other number "Undefined".
     */
    @ColumnInfo(name = "advertise_mode")
    public int advertiseMode;

    @ColumnInfo(name = "timeout")
    public int timeout;

    @ColumnInfo(name = "include_name")
    public boolean includeName;

    @ColumnInfo(name = "include_tx_power")
    public boolean includeTxPower;

    @ColumnInfo(name = "manufacturer_id")
    public int manufacturerId;

    @ColumnInfo(name = "manufacturer_data")
    public String manufacturerData;

    @ColumnInfo(name = "service_data_uuid")
    public String serviceDataUUID;

    @ColumnInfo(name = "service_data")
    public String serviceData;

    /**
     * Stored in the database and carried through the Parcel, so the on/off state is kept between
     * sessions and between components.
     */
    @ColumnInfo(name = "is_turned_on")
    public boolean isTurnedOn;

    /**
     * Android requires this CREATOR field for Parcelable types; createFromParcel hands the Parcel
     * to the private constructor, which reads the fields back.
     */
    public static final Parcelable.Creator<Broadcast> CREATOR = new Parcelable.Creator<Broadcast>() {
        public Broadcast createFromParcel(Parcel in) {
            return new Broadcast(in);
        }

        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };

    /**
     * Sets every column, the primary key included; pass 0 as primaryKey for a row that does not
     * exist yet so that Room assigns a key on insert.
     */
    public Broadcast(long primaryKey, String serviceUUID, String name, int txPower, boolean isConnectable,
                     int advertiseMode, int timeout, boolean includeName, boolean includeTxPower, int manufacturerId,
                     String manufacturerData, String serviceDataUUID, String serviceData, boolean isTurnedOn) {
        this.primaryKey = primaryKey;
        this.serviceUUID = serviceUUID;
        this.name = name;
        this.txPower = txPower;
        this.isConnectable = isConnectable;
        this.advertiseMode = advertiseMode;
        this.timeout = timeout;
        this.includeName = includeName;
        this.includeTxPower = includeTxPower;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.serviceDataUUID = serviceDataUUID;
        this.serviceData = serviceData;
        this.isTurnedOn = isTurnedOn;
    }

    public boolean isTurnedOn() {
        return isTurnedOn;
    }

    public void setTurnedOn(boolean turnedOn) {
        isTurnedOn = turnedOn;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public boolean isConnectable() {
        return isConnectable;
    }

    public void setConnectable(boolean connectable) {
        isConnectable = connectable;
    }

    public int getAdvertiseMode() {
        return advertiseMode;
    }

    public void setAdvertiseMode(int advertiseMode) {
        this.advertiseMode = advertiseMode;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isIncludeName() {
        return includeName;
    }

    public void setIncludeName(boolean includeName) {
        this.includeName = includeName;
    }

    public boolean isIncludeTxPower() {
        return includeTxPower;
    }

    public void setIncludeTxPower(boolean includeTxPower) {
        this.includeTxPower = includeTxPower;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getManufacturerData() {
        return manufacturerData;
    }

    public void setManufacturerData(String manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    public String getServiceDataUUID() {
        return serviceDataUUID;
    }

    public void setServiceDataUUID(String serviceDataUUID) {
        this.serviceDataUUID = serviceDataUUID;
    }

    public String getServiceData() {
        return serviceData;
    }

    public void setServiceData(String serviceData) {
        this.serviceData = serviceData;
    }

    /**
     * Only the four AdvertiseSettings power constants get a named label. For example, a txPower
     * equal to ADVERTISE_TX_POWER_LOW returns "Tx power: Low Power", and an unknown code returns
     * "Tx power: Undefined".
     */
    public String getTxPowerType() {
        String txPower;
        switch (getTxPower()) {
            case AdvertiseSettings.ADVERTISE_TX_POWER_HIGH:
                txPower = "High Power";
                break;
            case AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM:
                txPower = "Medium Power";
                break;
            case AdvertiseSettings.ADVERTISE_TX_POWER_LOW:
                txPower = "Low Power";
                break;
            case AdvertiseSettings.ADVERTISE_TX_POWER_ULTRA_LOW:
                txPower = "Ultra Low Power";
                break;
            default:
                txPower = "Undefined";
                break;
        }
        return "Tx power: " + txPower;
    }

    /**
     * Only the three AdvertiseSettings mode constants get a named label. For example,
     * ADVERTISE_MODE_BALANCED gives "Advertising mode: Balanced", and any other value gives
     * "Advertising mode: Undefined".
     */
    public String getAdvertisingModeType() {
        String advertisingMode;
        switch (getAdvertiseMode()) {
            case AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY:
                advertisingMode = "Low Latency";
                break;
            case AdvertiseSettings.ADVERTISE_MODE_BALANCED:
                advertisingMode = "Balanced";
                break;
            case AdvertiseSettings.ADVERTISE_MODE_LOW_POWER:
                advertisingMode = "Low Power";
                break;
            default:
                advertisingMode = "Undefined";
                break;
        }
        return "Advertising mode: " + advertisingMode;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Returns 0 because the object writes only plain values and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as single bytes, 1 for true and 0 for false. Strings go through
     * writeString, so null strings survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(primaryKey);
        dest.writeString(serviceUUID);
        dest.writeString(name);
        dest.writeInt(txPower);
        dest.writeByte((byte) (isConnectable ? 1 : 0));
        dest.writeInt(advertiseMode);
        dest.writeInt(timeout);
        dest.writeByte((byte) (includeName ? 1 : 0));
        dest.writeByte((byte) (includeTxPower ? 1 : 0));
        dest.writeInt(manufacturerId);
        dest.writeString(manufacturerData);
        dest.writeString(serviceDataUUID);
        dest.writeString(serviceData);
        dest.writeByte((byte) (isTurnedOn ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. If a field is added or moved
     * on one side only, every later field reads the wrong bytes.
     */
    private Broadcast(Parcel in) {
        primaryKey = in.readLong();
        serviceUUID = in.readString();
        name = in.readString();
        txPower = in.readInt();
        // Any non-zero byte is read as true, which matches the 1/0 bytes that writeToParcel
        // writes.
        isConnectable = in.readByte() != 0;
        advertiseMode = in.readInt();
        timeout = in.readInt();
        includeName = in.readByte() != 0;
        includeTxPower = in.readByte() != 0;
        manufacturerId = in.readInt();
        manufacturerData = in.readString();
        serviceDataUUID = in.readString();
        serviceData = in.readString();
        isTurnedOn = in.readByte() != 0;
    }

    /**
     * Prints the raw integer codes for tx power and advertise mode rather than the labels from
     * getTxPowerType and getAdvertisingModeType.
     */
    @Override
    public String toString() {
        return "PK: " + primaryKey + " UUID: " + serviceUUID + " Name: " + name + " TX: " + txPower
                + " Connectable: " + isConnectable + " Adv mode: " + advertiseMode
                + " timeout: " + timeout + " Included name: " + includeName + " Included tx power: " + includeTxPower
                + " Manufacturer ID: " + manufacturerId + " Manufacturer Data: " + manufacturerData
                + " UUID data: " + serviceDataUUID + " Service data: " + serviceData + " Is turned on: " + isTurnedOn;
    }
}
