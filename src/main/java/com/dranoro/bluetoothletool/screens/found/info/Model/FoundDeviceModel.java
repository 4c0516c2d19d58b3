/*
 * Pairs a BLE scan result with a location string and makes the pair Parcelable, so it can be
 * passed between Android components. writeToParcel writes the scan result and then the location,
 * and the Parcel constructor must read them back in that same order, or the fields will not match.
 */
package com.dranoro.bluetoothletool.screens.found.info.Model;

import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

public class FoundDeviceModel implements Parcelable {

    ScanResult scanResult;
    String location;

    public FoundDeviceModel(ScanResult scanResult, String location) {
      this.scanResult = scanResult;
      this.location = location;
    }

    protected FoundDeviceModel(Parcel in) {
      // Uses ScanResult's class loader so that the nested parcelable can be rebuilt.
      scanResult = in.readParcelable(ScanResult.class.getClassLoader());
      location = in.readString();
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
      // Zero marks that no special contents, such as file descriptors, are included.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      parcel.writeParcelable(scanResult, i);
      parcel.writeString(location);
    }

    public static final Creator<FoundDeviceModel> CREATOR = new Creator<FoundDeviceModel>() {
      @Override
      public FoundDeviceModel createFromParcel(Parcel in) {
        return new FoundDeviceModel(in);
      }

      @Override
      public FoundDeviceModel[] newArray(int size) {
        return new FoundDeviceModel[size];
      }
    };
  }
