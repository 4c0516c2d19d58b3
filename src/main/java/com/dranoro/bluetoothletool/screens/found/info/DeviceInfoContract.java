/*
 * Defines the presenter and view roles for the device info screen. The presenter turns a
 * ScanResult into card models and single display fields, resolves manufacturer ids and UUIDs to
 * names, and saves or updates a paired device. The view only has to report data parsing failures.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import android.bluetooth.le.ScanResult;

import com.dranoro.bluetoothletool.base.BaseContract;
import com.dranoro.bluetoothletool.base.BaseModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;
import com.neovisionaries.bluetooth.ble.advertising.Flags;

import java.util.List;

public interface DeviceInfoContract {

    interface Presenter extends BaseContract.Presenter {
        /**
         * Called in the activity's onCreate; the returned models go straight to the list adapter
         * with the scan result.
         */
        List<? extends BaseModel> prepareCardViewList(ScanResult scanResult);

        /**
         * Called from the name dialog's confirm button, only when the typed name is not empty.
         */
        void pairDevice(final FoundDeviceModel deviceModel, String name);

        void logScanResult(ScanResult scanResult);

        String getUuidTypeId();

        String getName(ScanResult scanResult);

        String getDeviceType(ScanResult scanResult);

        String getMacAdress(ScanResult scanResult);

        String getTxPower(ScanResult scanResult);

        String getPrimaryPhy(ScanResult scanResult);

        String getDataStatus(ScanResult scanResult);

        /**
         * Flags and ADManufacturerSpecific are advertising data types from the neovisionaries BLE
         * library, returned parsed rather than as strings.
         */
        Flags getFlags(ScanResult scanResult);

        String getIsConnectable(ScanResult scanResult);

        String getUUID(ScanResult scanResult);

        String getDeviceAllData(ScanResult scanResult);

        String getCategoryName(ScanResult scanResult);

        String getServiceDataUUID(ScanResult scanResult);

        ADManufacturerSpecific getManufacturerInfo(ScanResult scanResult);

        String getServiceType();

        String getManufacturerName(int id);

        String getUUIDType(String parsedUuid);

        String getServiceDataType();

        void updatePairedDevice(ScanResult scanResult, String location);
    }

    interface View extends BaseContract.View<Presenter> {
        /**
         * The activity answers by showing a short error toast.
         */
        void showErrorParsingDataToast(Exception e);
    }

}
