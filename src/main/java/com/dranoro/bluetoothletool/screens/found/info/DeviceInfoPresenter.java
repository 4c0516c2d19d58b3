/*
 * Backs the found-device info screen by turning one BLE ScanResult into the list of card models to
 * show, and by answering each card's questions about the device as display strings built from app
 * resources and AppDatabase. prepareCardViewList parses the raw advertising payload into AD
 * structures and, as a side effect, stores the AD type of the last UUID structure and the last
 * service-data structure it saw. getServiceType, getUuidTypeId, getUUID, getServiceDataUUID and
 * getServiceDataType read those fields, so prepareCardViewList must run first for the same result.
 * Other getters read the ScanResult directly, re-parsing the payload through getADStructure when
 * they need one structure, and values that Android only reports from API 26 fall back to a
 * not-supported text. The presenter also saves paired devices in the database and refreshes them.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.util.Log;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseModel;
import com.dranoro.bluetoothletool.base.BasePresenter;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceType;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.found.info.Model.BasicInfoModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.FlagsInfoModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.ManufacturerInfoModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.PhysicalInfoModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.ServiceDataInfoModel;
import com.dranoro.bluetoothletool.screens.found.info.Model.UUIDInfoModel;
import com.dranoro.bluetoothletool.utils.TextUtils;
import com.dranoro.bluetoothletool.utils.TimeUtils;
import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;
import com.neovisionaries.bluetooth.ble.advertising.ADStructure;
import com.neovisionaries.bluetooth.ble.advertising.Flags;
import com.neovisionaries.bluetooth.ble.advertising.ServiceData;
import com.neovisionaries.bluetooth.ble.advertising.UUIDs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.View> implements DeviceInfoContract.Presenter {

    /**
     * Log tag taken from the runtime class name; getManufacturerInfo uses it.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by DeviceInfoPresenter_MembersInjector after construction; every database method here
     * assumes it is already non-null.
     */
    @Inject
    AppDatabase appDatabase;
    /**
     * AD type of the last UUID-list structure found by prepareCardViewList; it is 0 until then,
     * and getServiceType maps 0 to the unknown text.
     */
    private int uuidTypeId;
    /**
     * AD type of the last service-data structure found by prepareCardViewList; getServiceDataUUID
     * looks that structure up again by this type.
     */
    private int serviceDataTypeId;
    /**
     * AD type that getFlags passes to getADStructure; prepareCardViewList matches the same value
     * with a literal 1.
     */
    public int FLAGS = 1;
    /**
     * AD type codes compared with ADStructure.getType(). prepareCardViewList and getServiceType
     * switch on them, so every value must stay distinct for those switches to compile.
     */
    public final static int SOLICIATION_16BIT_SERVICE_UUIDs = 20;
    public final static int SOLICIATION_32BIT_SERVICE_UUIDs = 31;
    public final static int SOLICIATION_128BIT_SERVICE_UUIDs = 21;
    public final static int INCOMPLETE_16BIT_SERVICE_UUIDs = 2;
    public final static int INCOMPLETE_32BIT_SERVICE_UUIDs = 4;
    public final static int INCOMPLETE_128BIT_SERVICE_UUIDs = 6;
    public final static int COMPLETE_16BIT_SERVICE_UUIDs = 3;
    public final static int COMPLETE_32BIT_SERVICE_UUIDs = 5;
    public final static int COMPLETE_128BIT_SERVICE_UUIDs = 7;
    public final static int SERVIE_DATA_16BIT_UUIDs = 22;
    public final static int SERVIE_DATA_32BIT_UUIDs = 32;
    public final static int SERVIE_DATA_128BIT_UUIDs = 33;
    public final static int MANUFACTURER_SPECIFIC_DATA = 255;
    /**
     * Company id of the manufacturer-specific structure, written by prepareCardViewList;
     * getManufacturerName takes its id as a parameter and does not read this field.
     */
    private int currentManufacturerId;

    /**
     * Empty constructor marked for injection; the database arrives later through field injection,
     * so it must not be used before then.
     */
    @Inject
    public DeviceInfoPresenter() {
    }

    @Override
    public void start() {
    }

    /**
     * Builds the basic and physical cards that every device gets, then one card for each
     * recognized AD structure. When there are several UUID structures, each adds a card, but only
     * the last one's type remains in uuidTypeId. Example: a payload with Flags, complete 16-bit
     * UUIDs and manufacturer data gives Basic, Physical, Flags, UUID and Manufacturer, with
     * uuidTypeId set to 3.
     */
    @Override
    public List<? extends BaseModel> prepareCardViewList(ScanResult result) {
        List<BaseModel> list = new ArrayList<>();

        //Always added
        list.add(new BasicInfoModel());
        list.add(new PhysicalInfoModel());

        // Splits the raw advertising bytes into AD structures in payload order, so the cards
        // follow the order in which the device advertised them.
        List<ADStructure> ad = ADPayloadParser.getInstance().parse(result.getScanRecord().getBytes());
        for (int i = 0; i < ad.size(); i++) {
            int type = ad.get(i).getType();
            switch (type) {
                // Flags structure, matched by the literal value of FLAGS.
                case 1:
                    list.add(new FlagsInfoModel());
                    break;
                case SOLICIATION_16BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case SOLICIATION_32BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case SOLICIATION_128BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case INCOMPLETE_16BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case INCOMPLETE_32BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case INCOMPLETE_128BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case COMPLETE_16BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case COMPLETE_32BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case COMPLETE_128BIT_SERVICE_UUIDs:
                    list.add(new UUIDInfoModel());
                    uuidTypeId = ad.get(i).getType();
                    break;
                case SERVIE_DATA_16BIT_UUIDs:
                    list.add(new ServiceDataInfoModel());
                    serviceDataTypeId = ad.get(i).getType();
                    break;
                case SERVIE_DATA_32BIT_UUIDs:
                    list.add(new ServiceDataInfoModel());
                    serviceDataTypeId = ad.get(i).getType();
                    break;
                case SERVIE_DATA_128BIT_UUIDs:
                    list.add(new ServiceDataInfoModel());
                    serviceDataTypeId = ad.get(i).getType();
                    break;
                // getManufacturerInfo parses the payload again and returns the first manufacturer
                // structure, which exists because this case matched.
                case MANUFACTURER_SPECIFIC_DATA:
                    list.add(new ManufacturerInfoModel());
                    currentManufacturerId = getManufacturerInfo(result).getCompanyId();
                    break;
                // These AD types are recognized but add no card, the same as any type not listed.
                case 61:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 10:
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    break;
                case 16:
                    break;
                case 17:
                    break;
                case 18:
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    @Override
    public String getName(ScanResult result) {
        // getName can return null, so the no-name resource text is shown instead.
        String deviceName = result.getDevice().getName();
        if (deviceName == null) {
            return BLETApplication.getMyResources().getString(R.string.no_name);
        }
        return deviceName;
    }

    @Override
    public String getMacAdress(ScanResult result) {
        return result.getDevice().getAddress();
    }

    /**
     * Maps the Bluetooth device type constant to a label; an unexpected value is shown as unknown,
     * the same as DEVICE_TYPE_UNKNOWN.
     */
    @Override
    public String getDeviceType(ScanResult result) {
        switch (result.getDevice().getType()) {
            case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
                return BLETApplication.getMyResources().getString(R.string.beacon_device_type_unknown);
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return BLETApplication.getMyResources().getString(R.string.beacon_device_type_classic);
            case BluetoothDevice.DEVICE_TYPE_LE:
                return BLETApplication.getMyResources().getString(R.string.beacon_device_type_le);
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return BLETApplication.getMyResources().getString(R.string.beacon_device_type_dual);
            default:
                return BLETApplication.getMyResources().getString(R.string.beacon_device_type_unknown);
        }
    }

    /**
     * ScanResult.isConnectable exists only from API 26, so older devices get the not-supported
     * text.
     */
    @Override
    public String getIsConnectable(ScanResult result) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (result.isConnectable()) {
                return BLETApplication.getMyResources().getString(R.string.text_true);
            } else {
                return BLETApplication.getMyResources().getString(R.string.text_false);
            }
        } else {
            return BLETApplication.getMyResources().getString(R.string.text_not_supported);
        }
    }

    /**
     * Looks up a name for the value from BluetoothClass.getDeviceClass(). That value serves as the
     * database key, as a decimal string, and as the search key in two parallel resource arrays: a
     * match at index i in the values array returns index i of the names array. With no match, the
     * uncategorized text is returned.
     */
    @Override
    public String getCategoryName(ScanResult result) {
        int majorModifier = result.getDevice().getBluetoothClass().getDeviceClass();

        // The first time a class is seen, it is stored as uncategorized and then looked up again,
        // so a class named in the arrays gets its name on the first call too.
        if (appDatabase.deviceTypeDAO().findByName(majorModifier + "") == null) {
            appDatabase.deviceTypeDAO().insert(new DeviceType(
                    majorModifier + "", BLETApplication.getMyResources().getString(R.string.beacon_category_name_uncategorized)));
            return getCategoryName(result);
        } else {
            // Both resource arrays are fetched again on every iteration; the names array must be
            // at least as long as the values array.
            for (int i = 0; i < BLETApplication.getMyResources().getIntArray(R.array.bluetooth_characteristics_values).length; i++) {
                if (majorModifier == BLETApplication.getMyResources().getIntArray(R.array.bluetooth_characteristics_values)[i]) {
                    return (BLETApplication.getMyResources().getStringArray(R.array.bluetooth_characteristics_names))[i];
                }
            }
        }
        return BLETApplication.getMyResources().getString(R.string.beacon_category_name_uncategorized);
    }

    /**
     * Returns the UUID class name for the characters at indexes 4 to 7 of the upper-cased UUID,
     * matched against a parallel pair of resource arrays. Example:
     * 0000ABCD-0000-1000-8000-00805F9B34FB yields ABCD. An empty string returns unknown, and a
     * non-empty string must have at least eight characters for substring to succeed.
     */
    @Override
    public String getUUIDType(String uuid) {
        // Upper-casing first means the comparison always sees one letter case, whatever case the
        // caller passes.
        uuid = uuid.toUpperCase();
        if (uuid.length() == 0) {
            return BLETApplication.getMyResources().getString(R.string.beacon_device_type_unknown);
        } else {
            for (int i = 0; i < BLETApplication.getMyResources().getStringArray(R.array.bluetooth_device_info_uuid_type_classes).length; i++) {
                if (uuid.substring(4, 8).equals(BLETApplication.getMyResources().getStringArray(R.array.bluetooth_device_info_uuid_type_classes)[i])) {
                    return BLETApplication.getMyResources().getStringArray(R.array.bluetooth_device_info_uuid_type_names)[i];
                }
            }
        }
        return BLETApplication.getMyResources().getString(R.string.beacon_device_type_unknown);
    }

    /**
     * Tx power is read from the ScanResult only on API 26 and later; any other value is shown as a
     * plain decimal string.
     */
    @Override
    public String getTxPower(ScanResult result) {
        if (Build.VERSION.SDK_INT >= 26) {
            // 127 means the TX power level is not present in the packet
            if (result.getTxPower() == 127) {
                return BLETApplication.getMyResources().getString(R.string.text_not_present);
            } else {
                return result.getTxPower() + "";
            }
        } else {
            return BLETApplication.getMyResources().getString(R.string.text_not_supported);
        }
    }

    /**
     * The whole raw advertising payload as hex, formatted by TextUtils.bytesToHexString.
     */
    @Override
    public String getDeviceAllData(ScanResult result) {
        return TextUtils.bytesToHexString(result.getScanRecord().getBytes());
    }

    /**
     * Returns null when the payload has no Flags structure.
     */
    @Override
    public Flags getFlags(ScanResult result) {
        return (Flags) getADStructure(result, FLAGS);
    }

    /**
     * Parses the payload again on each call and returns the first structure whose AD type equals
     * TYPE_VALUE, or null when none matches. Callers cast the result to the class the parser
     * builds for that type.
     */
    public ADStructure getADStructure(ScanResult result, int TYPE_VALUE) {
        List<ADStructure> ad = ADPayloadParser.getInstance().parse(result.getScanRecord().getBytes());
        for (int i = 0; i < ad.size(); i++) {
            if (TYPE_VALUE == ad.get(i).getType()) {
                return ad.get(i);
            }
        }
        return null;
    }

    /**
     * Label for the UUID structure type recorded by prepareCardViewList; any other value,
     * including the initial 0, gives the unknown text.
     */
    @Override
    public String getServiceType() {
        switch (uuidTypeId) {
            case SOLICIATION_16BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_solicitation_16);
            case SOLICIATION_32BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_solicitation_32);
            case SOLICIATION_128BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_solicitation_128);
            case INCOMPLETE_16BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_incomplete_16);
            case INCOMPLETE_32BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_incomplete_32);
            case INCOMPLETE_128BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_incomplete_128);
            case COMPLETE_16BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_complete_16);
            case COMPLETE_32BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_complete_32);
            case COMPLETE_128BIT_SERVICE_UUIDs:
                return BLETApplication.getMyResources().getString(R.string.beacon_uuid_complete_128);
            default:
                return BLETApplication.getMyResources().getString(R.string.error_text_unknown);
        }
    }

    /**
     * uuidTypeId formatted by TextUtils.intToHexStringValue with a width of 2.
     */
    @Override
    public String getUuidTypeId() {
        return TextUtils.intToHexStringValue(uuidTypeId, 2);
    }

    /**
     * Joins every UUID of the recorded UUID structure with no separator. It relies on
     * prepareCardViewList having found a UUID structure in this same result, because otherwise
     * getADStructure returns null.
     */
    @Override
    public String getUUID(ScanResult result) {
        String uuid = "";
        UUIDs uuidStruct = (UUIDs) getADStructure(result, uuidTypeId);

        for (int i = 0; i < uuidStruct.getUUIDs().length; i++) {
            uuid = uuid + uuidStruct.getUUIDs()[i];
        }
        return uuid;
    }

    /**
     * Starts from an empty structure, so when the lookup throws, the view shows the error toast
     * and that empty object is returned. When the payload has no manufacturer structure, the
     * lookup returns null and the cast passes that null through.
     */
    @Override
    public ADManufacturerSpecific getManufacturerInfo(ScanResult result) {
        Log.d(TAG, "getManufacturerInfo: ");
        ADManufacturerSpecific struct = new ADManufacturerSpecific();
        try {
            struct = (ADManufacturerSpecific) getADStructure(result, MANUFACTURER_SPECIFIC_DATA);
        } catch (Exception e) {
            view.showErrorParsingDataToast(e);
        }
        return struct;
    }

    /**
     * Queries the database with the company id as a decimal string, then runs the same query again
     * to read the name; an id with no record gives the unknown text.
     */
    @Override
    public String getManufacturerName(int currentManufacturerId) {
        if (appDatabase.manufacturerInformationDAO().findByName(currentManufacturerId + "") != null) {
            return appDatabase.manufacturerInformationDAO().findByName(currentManufacturerId + "").getName();
        }
        return BLETApplication.getMyResources().getString(R.string.error_text_unknown);
    }

    /**
     * Service UUID of the service-data structure recorded by prepareCardViewList, which needs that
     * structure to be present in the same result.
     */
    @Override
    public String getServiceDataUUID(ScanResult result) {
        ServiceData serviceData = (ServiceData) getADStructure(result, serviceDataTypeId);
        return serviceData.getServiceUUID().toString();
    }

    /**
     * serviceDataTypeId formatted by TextUtils.intToHexStringValue with a width of 2.
     */
    @Override
    public String getServiceDataType() {
        return TextUtils.intToHexStringValue(serviceDataTypeId, 2);
    }

    /**
     * Deletes each device type in the list returned by getAll, one by one; the cast requires that
     * list to be an ArrayList. Afterwards, getCategoryName inserts entries again as classes are
     * seen.
     */
    public void deleteAllDeviceTypes() {
        ArrayList<DeviceType> deviceTypes = (ArrayList<DeviceType>) appDatabase.deviceTypeDAO().getAll();
        for (int i = 0; i < deviceTypes.size(); i++) {
            appDatabase.deviceTypeDAO().delete(deviceTypes.get(i));
        }
    }

    /**
     * Data status is available only from API 26; any value other than complete or truncated shows
     * the unknown text.
     */
    @Override
    public String getDataStatus(ScanResult result) {
        if (Build.VERSION.SDK_INT >= 26) {
            switch (result.getDataStatus()) {
                case ScanResult.DATA_COMPLETE:
                    return BLETApplication.getMyResources().getString(R.string.beacon_data_complete);
                case ScanResult.DATA_TRUNCATED:
                    return BLETApplication.getMyResources().getString(R.string.beacon_data_truncated);
                default:
                    return BLETApplication.getMyResources().getString(R.string.error_text_unknown);
            }
        } else {
            return BLETApplication.getMyResources().getString(R.string.text_not_supported);

        }
    }

    /**
     * Only LE 1M and LE Coded are named; any other primary PHY shows the unknown text.
     */
    @Override
    public String getPrimaryPhy(ScanResult result) {
        if (Build.VERSION.SDK_INT >= 26) {
            switch (result.getPrimaryPhy()) {
                case BluetoothDevice.PHY_LE_1M:
                    return BLETApplication.getMyResources().getString(R.string.device_info_text_phy_le_1m);
                case BluetoothDevice.PHY_LE_CODED:
                    return BLETApplication.getMyResources().getString(R.string.device_info_text__phy_le_coded);
                default:
                    return BLETApplication.getMyResources().getString(R.string.error_text_unknown);
            }
        } else {
            return BLETApplication.getMyResources().getString(R.string.text_not_supported);

        }
    }

    /**
     * Returns the same hex string as getUuidTypeId and does not read result.
     */
    public String getServiceClass(ScanResult result) {
        return TextUtils.intToHexStringValue(uuidTypeId, 2);
    }

    /**
     * Writes debug output: the extended fields on API 26 and later, then each manufacturer data
     * payload in hex, then every parsed AD structure on its own line.
     */
    @Override
    public void logScanResult(ScanResult result) {
        if (Build.VERSION.SDK_INT >= 26) {
            Log.d("Log", "\n  data status " + result.getDataStatus() + getDataStatus(result)
                    + "\n getPrimaryPhy " + result.getPrimaryPhy() +
                    "\n getSecondaryPhy" + result.getSecondaryPhy() +
                    "\n describeContents" + result.describeContents() +
                    "\n getAdvertisingSid" + result.getAdvertisingSid());
        }
        Log.d("Log", "Manufacturer1: " + result.getScanRecord().getManufacturerSpecificData());
        // The manufacturer data is a SparseArray keyed by company id, and valueAt walks it by
        // index.
        for (int i = 0; i < result.getScanRecord().getManufacturerSpecificData().size(); i++) {
            Log.d("Log", "Manufacturer2: " + TextUtils.bytesToHexString(result.getScanRecord().getManufacturerSpecificData().valueAt(i)));
        }

        List<ADStructure> ad = ADPayloadParser.getInstance().parse(result.getScanRecord().getBytes());
        String adstruct = "";
        for (int i = 0; i < ad.size(); i++) {
            adstruct = adstruct + ad.get(i).toString() + "\n";
        }
        Log.d("Log", "ADStruct: " + adstruct + " \n\n");
    }

    /**
     * Saves the scanned device under its address, with a last-seen text made of the resource
     * prefix plus the current date and time, and the location held by the model. An empty name is
     * replaced by the no-name text.
     */
    @Override
    public void pairDevice(FoundDeviceModel foundDeviceModel, String name) {
        ScanResult result = foundDeviceModel.getScanResult();
        String deviceName = name;
        if (deviceName.equals("")) {
            deviceName = BLETApplication.getMyResources().getString(R.string.no_name);
        }

        appDatabase.pairedDAO().insert(new SavedDevice(result.getDevice().getAddress(),
                deviceName,
                BLETApplication.getMyResources().getString(R.string.last_seen) + TimeUtils.getCurrentDateAndTime(),
                foundDeviceModel.getLocation()));
    }

    /**
     * Refreshes the last-seen time and location of a saved device found by address, keeping its
     * stored address and name; a device that was never saved is left untouched.
     */
    @Override
    public void updatePairedDevice(ScanResult result, String location) {
        // The DAO's findByName receives the device address here, the same value pairDevice stores
        // as the address.
        SavedDevice paired = appDatabase.pairedDAO().findByName(result.getDevice().getAddress());
        if (paired != null) {
            appDatabase.pairedDAO().update(new SavedDevice(
                    paired.getDeviceAdress(),
                    paired.getDeviceName(),
                    BLETApplication.getMyResources().getString(R.string.last_seen) + TimeUtils.getCurrentDateAndTime(),
                    location));
        }
    }
}
