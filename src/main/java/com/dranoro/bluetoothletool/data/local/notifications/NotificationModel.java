/*
 * Holds a notification record, made of a device name and address plus a name, description and
 * type, as a Room row keyed on the address, and can be passed between components as a Parcelable.
 * Room reads rows back through the five-argument constructor. The Parcel constructor rebuilds an
 * instance by reading strings in the exact order writeToParcel writes them.
 */
package com.dranoro.bluetoothletool.data.local.notifications;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity
public class NotificationModel implements Parcelable {

    @ColumnInfo(name = "deviceName")
    public String deviceName;

    /**
     * The address is the primary key, so an insert with an existing address replaces that row, and
     * the update and delete statements find rows by it; it is marked non-null and also indexed.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "adress", index = true)
    public String deviceAdress;

    @ColumnInfo(name = "name")
    public String notificationName;

    @ColumnInfo(name = "description")
    public String notificationDescription;

    @ColumnInfo(name = "type")
    public String notificationType;

    /**
     * Takes the address first, unlike the field declaration order; the DAO's row mapping passes
     * its arguments in this order.
     */
    public NotificationModel(@NonNull String deviceAdress, String deviceName, String notificationName,
                             String notificationDescription, String notificationType) {
        this.deviceAdress = deviceAdress;
        this.deviceName = deviceName;
        this.notificationName = notificationName;
        this.notificationDescription = notificationDescription;
        this.notificationType = notificationType;
    }

    protected NotificationModel(Parcel in) {
        // Fields must be read in the order writeToParcel writes them (address, device name, name,
        // description, type); swapping any two would load values into the wrong fields.
        deviceAdress = in.readString();
        deviceName = in.readString();
        notificationName = in.readString();
        notificationDescription = in.readString();
        notificationType = in.readString();
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @NonNull
    public String getDeviceAdress() {
        return deviceAdress;
    }

    public void setDeviceAdress(@NonNull String deviceAdress) {
        this.deviceAdress = deviceAdress;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceAdress);
        dest.writeString(deviceName);
        dest.writeString(notificationName);
        dest.writeString(notificationDescription);
        dest.writeString(notificationType);
    }
}
