/*
 * Turns the add/edit simulate form into a Broadcast and stores it through the simulate DAO. It
 * also gives the form its spinner labels, random UUIDs of the chosen width, and the type of a
 * typed UUID. The label arrays and the string-to-constant switches must stay in step, because a
 * label that matches no case falls to the default constant. UUIDs of 16 and 32 bits are built as
 * text on the Bluetooth base UUID, and getUuidType reverses this by checking the base bits.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import android.bluetooth.le.AdvertiseSettings;
import android.os.ParcelUuid;
import android.support.design.widget.TextInputEditText;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.dranoro.bluetoothletool.base.BasePresenter;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Presenter for the add/edit simulate form. Spinner lists are in the order of their values: the
 * AdvertiseSettings constants for mode and power, and UUID_16_BIT/32/128 for the UUID type.
 */
public class AddSimulatePresenter extends BasePresenter<AddSimulateContract.View> implements AddSimulateContract.Presenter {

    /**
     * UUID-type spinner positions. An unparsable UUID also gives UUID_16_BIT, the form's default.
     */
    private static final int UUID_16_BIT = 0;
    private static final int UUID_32_BIT = 1;
    private static final int UUID_128_BIT = 2;

    /**
     * Tail of the Bluetooth base UUID 0000xxxx-0000-1000-8000-00805F9B34FB.
     */
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805F9B34FB";
    /**
     * These are the low 32 bits of the base UUID's most significant half, the -0000-1000 part.
     * Every 16- or 32-bit UUID has exactly these bits.
     */
    private static final long BASE_UUID_MSB_LOW = 0x00001000L;
    /**
     * The whole least significant half, 8000-00805F9B34FB.
     */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    private static final String[] UUID_TYPES = {"16-bit", "32-bit", "128-bit"};
    /** Same labels as Broadcast.getAdvertisingModeType, index = AdvertiseSettings value. */
    private static final String[] ADVERTISING_MODES = {"Low Power", "Balanced", "Low Latency"};
    /** Same labels as Broadcast.getTxPowerType, index = AdvertiseSettings value. */
    private static final String[] TX_POWERS = {"Ultra Low Power", "Low Power", "Medium Power", "High Power"};

    private final Random random = new Random();

    @Inject
    AppDatabase appDatabase;

    @Inject
    public AddSimulatePresenter() {
    }

    @Override
    public void start() {
    }

    @Override
    public ParcelUuid generateUuid16Bit() {
        // nextInt(0x10000) gives 0 to 65535, printed as four uppercase hex digits. For example,
        // 0x1A2B gives 00001A2B-0000-1000-8000-00805F9B34FB.
        return ParcelUuid.fromString(String.format("0000%04X", random.nextInt(0x10000)) + BASE_UUID_TAIL);
    }

    /**
     * The upper 16 bits are never all zero, so the result is not a 16-bit UUID.
     */
    @Override
    public ParcelUuid generateUuid32Bit() {
        // 1 + nextInt(0xFFFF) gives 1 to 65535 for the upper four digits, so getUuidType reads
        // every result as 32-bit. For example, 0x0001 and 0x00FF give
        // 000100FF-0000-1000-8000-00805F9B34FB.
        return ParcelUuid.fromString(String.format("%04X%04X", 1 + random.nextInt(0xFFFF), random.nextInt(0x10000)) + BASE_UUID_TAIL);
    }

    @Override
    public ParcelUuid generateUuid128Bit() {
        return new ParcelUuid(UUID.randomUUID());
    }

    @Override
    public ParcelUuid getUuidOfUserChoice(int selectedItem) {
        // Positions follow UUID_TYPES. Any value other than 0 or 1, a negative one included,
        // yields a 128-bit UUID.
        switch (selectedItem) {
            case UUID_16_BIT:
                return generateUuid16Bit();
            case UUID_32_BIT:
                return generateUuid32Bit();
            default:
                return generateUuid128Bit();
        }
    }

    @Override
    public int getTransmissionPowerFromString(String select) {
        // Medium Power is matched by the default, as is any unknown label. A null label throws
        // NullPointerException from the string switch.
        switch (select) {
            case "Ultra Low Power":
                return AdvertiseSettings.ADVERTISE_TX_POWER_ULTRA_LOW;
            case "Low Power":
                return AdvertiseSettings.ADVERTISE_TX_POWER_LOW;
            case "High Power":
                return AdvertiseSettings.ADVERTISE_TX_POWER_HIGH;
            default:
                return AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM;
        }
    }

    @Override
    public int getAdvertisingModeFromString(String select) {
        // Low Power and any unmatched label fall to ADVERTISE_MODE_LOW_POWER.
        switch (select) {
            case "Balanced":
                return AdvertiseSettings.ADVERTISE_MODE_BALANCED;
            case "Low Latency":
                return AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY;
            default:
                return AdvertiseSettings.ADVERTISE_MODE_LOW_POWER;
        }
    }

    /**
     * REPLACE insert: a key of 0 adds a row, an existing key overwrites that row.
     */
    @Override
    public long addSimulateToDatabase(Broadcast broadcast) {
        return appDatabase.simulateDAO().insert(broadcast);
    }

    @Override
    public void updateSimulateRecord(Broadcast simulate) {
        appDatabase.simulateDAO().update(simulate);
    }

    @Override
    public int getUuidType(String uuidText) {
        UUID uuid;
        try {
            uuid = ParcelUuid.fromString(uuidText).getUuid();
        } catch (IllegalArgumentException e) {
            return UUID_16_BIT;
        }
        long msb = uuid.getMostSignificantBits();
        // Any difference from the base UUID outside the top 32 bits means a full 128-bit UUID. For
        // example, 00001A2B-0000-1000-8000-00805F9B34FC fails the low-half test.
        if ((msb & 0xFFFFFFFFL) != BASE_UUID_MSB_LOW || uuid.getLeastSignificantBits() != BASE_UUID_LSB) {
            return UUID_128_BIT;
        }
        // Among base-form UUIDs, all-zero top 16 bits mean the value fits in 16 bits. 00001A2B-…
        // is 16-bit, and 000100FF-… is 32-bit.
        return (msb >>> 48) == 0 ? UUID_16_BIT : UUID_32_BIT;
    }

    @Override
    public ArrayList<String> getSpinnerUUIDTypeList() {
        // Each call returns a fresh copy, so the caller can change it without touching the
        // constant array.
        return new ArrayList<>(Arrays.asList(UUID_TYPES));
    }

    @Override
    public ArrayList<String> getSpinnerTransmissionPowerList() {
        return new ArrayList<>(Arrays.asList(TX_POWERS));
    }

    @Override
    public ArrayList<String> getSpinnerAdvertisingModeList() {
        return new ArrayList<>(Arrays.asList(ADVERTISING_MODES));
    }

    /**
     * Empty manufacturer data is stored as null, so no manufacturer section is advertised; an
     * empty manufacturer id is 0.
     */
    @Override
    public Broadcast getSimulateFromFields(long primaryKey, Spinner spinnerTransmissionPower, Spinner spinnerAdvertisingMode,
                                          Spinner spinnerUUIDType, TextInputEditText textInputSimulateName, TextInputEditText textInputUUID,
                                          TextInputEditText textInputManufacturerID, TextInputEditText textInputManufacturerData,
                                          CheckBox checkBoxIncludeName, CheckBox checkBoxIsConnectable, CheckBox checkBoxIncludeTxPower) {
        // A non-numeric or too-large manufacturer id makes parseInt throw NumberFormatException.
        // Only an empty field becomes 0.
        int manufacturerId = TextUtils.isEmpty(textInputManufacturerID)
                ? 0 : Integer.parseInt(textInputManufacturerID.getText().toString());
        String manufacturerData = TextUtils.isEmpty(textInputManufacturerData)
                ? null : TextUtils.correctHextString(textInputManufacturerData.getText().toString());
        // The literal 0, the two nulls and false are fixed here whatever the form holds.
        // primaryKey passes through unchanged.
        return new Broadcast(primaryKey,
                textInputUUID.getText().toString(),
                textInputSimulateName.getText().toString(),
                getTransmissionPowerFromString(spinnerTransmissionPower.getSelectedItem().toString()),
                checkBoxIsConnectable.isChecked(),
                getAdvertisingModeFromString(spinnerAdvertisingMode.getSelectedItem().toString()),
                0,
                checkBoxIncludeName.isChecked(),
                checkBoxIncludeTxPower.isChecked(),
                manufacturerId,
                manufacturerData,
                null,
                null,
                false);
    }
}
