/*
 * Pairs the add-broadcast screen's view and presenter interfaces. The view only has to show a UUID
 * error. The presenter supplies UUIDs, spinner lists and UUID type lookups, builds a Broadcast
 * from the form's widgets, and stores it.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import android.os.ParcelUuid;
import android.support.design.widget.TextInputEditText;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.dranoro.bluetoothletool.base.BaseContract;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;

import java.util.ArrayList;

public interface AddSimulateContract {

    interface View extends BaseContract.View<Presenter> {

        void showUuidError();
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * The key passed when building a Broadcast that has no stored record yet; the activity
         * replaces it with the key returned by addSimulateToDatabase.
         */
        long NEW_RECORD_ID = 0;

        ParcelUuid generateUuid16Bit();

        ParcelUuid generateUuid32Bit();

        ParcelUuid generateUuid128Bit();

        /**
         * Takes the UUID type spinner position and returns a UUID of that kind.
         */
        ParcelUuid getUuidOfUserChoice(int selectedItem);

        int getTransmissionPowerFromString(String select);

        int getAdvertisingModeFromString(String select);

        /**
         * Returns the stored record's primary key.
         */
        long addSimulateToDatabase(Broadcast broadcast);

        void updateSimulateRecord(Broadcast simulate);


        /**
         * The activity uses the result as the UUID type spinner position and treats a value above
         * 0 as a valid UUID.
         */
        int getUuidType(String uuidText);

        ArrayList<String> getSpinnerUUIDTypeList();

        ArrayList<String> getSpinnerTransmissionPowerList();

        ArrayList<String> getSpinnerAdvertisingModeList();

         /**
          * Reads every widget and returns a Broadcast with the given key; the activity passes
          * either the edited record's key or NEW_RECORD_ID.
          */
         Broadcast getSimulateFromFields(long primaryKey, Spinner spinnerTransmissionPower, Spinner spinnerAdvertisingMode,
                                                       Spinner spinnerUUIDType, TextInputEditText textInputSimulateName, TextInputEditText textInputUUID,
                                                       TextInputEditText textInputManufacturerID, TextInputEditText textInputManufacturerData,
                                                       CheckBox checkBoxIncludeName, CheckBox checkBoxIsConnectable, CheckBox checkBoxIncludeTxPower);
    }
}
