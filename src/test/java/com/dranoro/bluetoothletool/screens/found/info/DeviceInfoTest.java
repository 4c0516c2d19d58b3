/*
 * Robolectric tests drive the device info screen end to end. A fabricated scan result is fed into
 * a running scan, the test taps that device's row in the scanner list, and the intent from the tap
 * is used to build DeviceInfoActivity. scanning() comes first, deliver() next, and prefilled()
 * after a delivery. The tests check the card texts parsed from raw advertising bytes, the save
 * dialog and the stored device, the toast for data that will not parse, and the timed close when
 * no result arrives.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest extends AppTest {

    /**
     * Address of the main test device. open() matches it against each row's address text, so it
     * must equal what the row displays.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /** Flags 06, 16-bit UUID list 180F, service data 180F + 64, manufacturer 0x0059 + AB. */
    private static final byte[] FULL = {2, 1, 6, 3, 3, 0x0F, 0x18, 4, 0x16, 0x0F, 0x18, 0x64, 4, (byte) 0xFF, 0x59, 0, (byte) 0xAB};

    /** The started app on its scanner tab with a scan running. */
    private MainActivity scanning() {
        grantLocationPermission();
        // This fix is the location a saved device later stores, printed with six decimals as
        // "52.100000,21.000000".
        setGpsFix(52.1, 21.0);
        setBluetoothOn(true);
        MainActivity main = startApp();
        // Tapping the FAB starts the scan that deliver() feeds, and idle() runs what the click
        // posted so the scan is live before any result arrives.
        main.findViewById(R.id.fab).performClick();
        idle();
        return main;
    }

    /**
     * Gives the result's device the LE type and a Bluetooth class, then returns the same result so
     * it can wrap a scanResult(...) call inline.
     */
    private ScanResult classed(ScanResult result, int deviceClass) {
        shadowOf(result.getDevice()).setType(BluetoothDevice.DEVICE_TYPE_LE);
        // BluetoothClass's int constructor is not public, so reflection builds one carrying the
        // raw class value, such as WEARABLE_WRIST_WATCH or 7936.
        shadowOf(result.getDevice()).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, deviceClass)));
        return result;
    }

    /** Taps the found row of address and starts the info screen with the intent the tap sent. */
    private Activity open(MainActivity main, String address) {
        RecyclerView list = main.findViewById(R.id.rec);
        // Without a measure and layout pass the RecyclerView creates no child rows and
        // getChildCount() stays zero, so no row could be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every laid-out row is checked, and only the one whose address text matches is
            // clicked. If none matches, no intent is queued.
            if (address.equals(((TextView) row.findViewById(R.id.device_address)).getText().toString())) {
                row.performClick();
            }
        }
        idle();
        // The tap only queues an intent. It is pulled here and replayed into a fresh
        // DeviceInfoActivity, so the screen gets the same extras the app sent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class, next).setup().get();
        RecyclerView cards = info.findViewById(R.id.recyclerview_device_info);
        cards.measure(0, 0);
        // A 20000-pixel height lets every card bind at once, so findViewById can also reach the
        // fields of the last cards.
        cards.layout(0, 0, 1000, 20000);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items rather than laid-out children, so the count includes cards that would
     * be off screen.
     */
    private static int cardCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview_device_info)).getAdapter().getItemCount();
    }

    /**
     * Waits for the pre-fill that AppDatabase's onCreate runs on its own thread; call it after a
     * delivered result has made the app open its database.
     */
    private AppDatabase prefilled() throws InterruptedException {
        AppDatabase database = AppDatabase.getInstance(app);
        // Polls every 10 ms for up to five seconds. The loop ends as soon as the row named "911"
        // exists or the deadline passes, and the database is returned either way, so on timeout a
        // later assertion is what fails.
        long end = System.currentTimeMillis() + 5000;
        while (database.manufacturerInformationDAO().findByName("911") == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return database;
    }

    @Test
    public void cardsShowEveryStructureWithPrefilledNames() throws Exception {
        MainActivity main = scanning();
        deliver(classed(scanResult(MAC, "Tag", -60, FULL), BluetoothClass.Device.WEARABLE_WRIST_WATCH));
        // The pre-fill is expected to leave 54 device-type rows, not only the manufacturer row
        // that prefilled() waits on.
        assertEquals(54, prefilled().deviceTypeDAO().getAll().size());
        Activity info = open(main, MAC);

        assertEquals("Device info", ((DeviceInfoActivity) info).getSupportActionBar().getTitle());
        assertEquals(6, cardCount(info));
        assertEquals("Tag", text(info, R.id.deviceInfoName));
        assertEquals(MAC, text(info, R.id.deviceInfoMAC));
        // "Low Energy" comes from the DEVICE_TYPE_LE set in classed(), and "Wrist Watch" below
        // comes from the class value passed to it.
        assertEquals("Low Energy", text(info, R.id.deviceInfoType));
        assertEquals("True", text(info, R.id.deviceInfoIsConnectable));
        assertEquals("Wrist Watch", text(info, R.id.deviceInfoCharacteristic));
        assertEquals("Complete", text(info, R.id.deviceInfoDataStatus));

        // FULL carries no TX power structure, so the field falls back to "Not present". The next
        // test shows a real value of -12.
        assertEquals("Not present", text(info, R.id.deviceInfoTxPower));
        // The raw record prints as space-separated two-digit uppercase hex, one pair per byte, so
        // 0x0F shows as "0F" and the cast 0xAB as "AB".
        assertEquals("02 01 06 03 03 0F 18 04 16 0F 18 64 04 FF 59 00 AB", text(info, R.id.deviceInfoBytes));
        assertEquals("LE 1M", text(info, R.id.deviceInfoPhysicalLayer));

        assertEquals("False", text(info, R.id.flagLimitedDiscoverable));
        assertEquals("True", text(info, R.id.flagGeneralDiscoverable));

        // The 16-bit UUID 180F, stored little-endian as 0F 18, is expanded onto the Bluetooth base
        // UUID 0000xxxx-0000-1000-8000-00805f9b34fb.
        assertEquals("0000180f-0000-1000-8000-00805f9b34fb", text(info, R.id.deviceInfoUUID));
        // The service class is the structure's AD type byte. In 03 03 0F 18 the length is 3 and
        // the type is 3, shown as "0x03".
        assertEquals("0x03", text(info, R.id.deviceInfoServiceClass));
        assertEquals("Complete list of 16-bit service UUIDs", text(info, R.id.deviceInfoServiceType));
        assertEquals("Battery Service", text(info, R.id.deviceInfoUUIDType));

        // The service data structure 04 16 0F 18 64 has type 0x16 and carries the same 180F UUID.
        assertEquals("0x16", text(info, R.id.deviceInfoServiceDataType));
        assertEquals("0000180f-0000-1000-8000-00805f9b34fb", text(info, R.id.deviceInfoServiceDataUUID));

        assertEquals("0x059", text(info, R.id.deviceInfoManufacturerId));
        assertEquals("Nordic Semiconductor ASA", text(info, R.id.deviceInfoManufacturerName));
        // Manufacturer data keeps the company ID bytes 59 00 in front of the payload AB.
        assertEquals("59 00 AB", text(info, R.id.deviceInfoManufacturerData));

        // The save dialog's name field starts with the advertised name, and cancelling leaves the
        // screen open instead of finishing it.
        shadowOf(info).clickMenuItem(R.id.action_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tag", ((EditText) dialog.findViewById(R.id.name_input_text)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(info.isFinishing());
    }

    @Test
    public void otherRecordsShow128BitUuidsUnknownNamesAndNoManufacturerCard() throws Exception {
        MainActivity main = scanning();
        // 128-bit UUID list 12345678-9abc-def0-1122-334455667788 and data of the unlisted company 0x1234.
        byte[] record = {17, 7, (byte) 0x88, 0x77, 0x66, 0x55, 0x44, 0x33, 0x22, 0x11, (byte) 0xF0, (byte) 0xDE,
                (byte) 0xBC, (byte) 0x9A, 0x78, 0x56, 0x34, 0x12, 3, (byte) 0xFF, 0x34, 0x12};
        // A ScanResult is built by hand to set event type 0, whose clear connectable bit gives
        // "False", along with PHY_LE_CODED, TX power -12 and RSSI -70. 7936 is 0x1F00, the
        // uncategorized major device class.
        BluetoothDevice device = adapter().getRemoteDevice(MAC);
        // Not connectable, LE Coded, TX power -12 dBm.
        deliver(classed(new ScanResult(device, 0, BluetoothDevice.PHY_LE_CODED, 0, 0xFF, -12, -70, 0,
                ScanRecord.parseFromBytes(record), 0), 7936));
        // A second device whose record holds only the flags 02 01 06, with the wrist-watch class,
        // giving the smallest card set.
        deliver(classed(scanResult("66:55:44:33:22:11", "Flags only", -50, new byte[]{2, 1, 6}),
                BluetoothClass.Device.WEARABLE_WRIST_WATCH));
        AppDatabase database = prefilled();
        // A known class missing from the table, as before its pre-fill ends, still shows its name.
        database.deviceTypeDAO().delete(database.deviceTypeDAO().findByName("1796"));
        Activity info = open(main, MAC);

        assertEquals(4, cardCount(info));
        // The hand-built ScanResult carries no device name, so the name falls back to "No name".
        assertEquals("No name", text(info, R.id.deviceInfoName));
        assertEquals("False", text(info, R.id.deviceInfoIsConnectable));
        assertEquals("Uncategorized", text(info, R.id.deviceInfoCharacteristic));
        // After the screen opens, the device-type table holds a 7936 row whose category is
        // Uncategorized.
        assertEquals("Uncategorized", database.deviceTypeDAO().findByName("7936").category);
        assertEquals("-12", text(info, R.id.deviceInfoTxPower));
        assertEquals("LE Coded", text(info, R.id.deviceInfoPhysicalLayer));
        // The 128-bit UUID is stored little-endian, so reading bytes 88 77 … 34 12 back to front
        // gives 12345678-9abc-def0-1122-334455667788.
        assertEquals("12345678-9abc-def0-1122-334455667788", text(info, R.id.deviceInfoUUID));
        assertEquals("0x07", text(info, R.id.deviceInfoServiceClass));
        assertEquals("Complete list of 128-bit service UUIDs", text(info, R.id.deviceInfoServiceType));
        assertEquals("Unknown", text(info, R.id.deviceInfoUUIDType));
        // Company ID bytes 34 12 read little-endian as 0x1234, which has no listed name, so the
        // name shows "Unknown".
        assertEquals("0x1234", text(info, R.id.deviceInfoManufacturerId));
        assertEquals("Unknown", text(info, R.id.deviceInfoManufacturerName));
        assertEquals("34 12", text(info, R.id.deviceInfoManufacturerData));

        Activity flagsOnly = open(main, "66:55:44:33:22:11");
        assertEquals(3, cardCount(flagsOnly));
        assertEquals("Flags only", text(flagsOnly, R.id.deviceInfoName));
        assertEquals("Wrist Watch", text(flagsOnly, R.id.deviceInfoCharacteristic));
        // With no manufacturer structure, the manufacturer card's views are absent from the
        // hierarchy.
        assertNull(flagsOnly.findViewById(R.id.deviceInfoManufacturerId));
        // The action bar's home item closes the screen.
        shadowOf(flagsOnly).clickMenuItem(android.R.id.home);
        assertTrue(flagsOnly.isFinishing());
    }

    @Test
    public void saveAsksForNameAndStoresDeviceWithLocation() throws Exception {
        MainActivity main = scanning();
        // With a null name, the save dialog offers "No name" as its default.
        deliver(classed(scanResult(MAC, null, -60, FULL), BluetoothClass.Device.PHONE_SMART));
        AppDatabase database = prefilled();
        Activity info = open(main, MAC);

        shadowOf(info).clickMenuItem(R.id.action_save);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name_input_text);
        assertEquals("No name", name.getText().toString());
        // Tapping the field clears the default text so the user types over it.
        name.performClick();
        assertEquals("", name.getText().toString());
        name.setText("Desk tag");
        // The positive button saves, shows the toast "<name> saved" and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Desk tag saved", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        // pairedDAO().findByName is called with the MAC, so saved devices are looked up by
        // address.
        SavedDevice saved = database.pairedDAO().findByName(MAC);
        assertEquals("Desk tag", saved.getDeviceName());
        // Last seen is stored with its label and a yyyy-MM-dd HH:mm:ss time. The regex checks only
        // the shape, since the clock is not fixed.
        assertTrue(saved.getDeviceLastSeen(), saved.getDeviceLastSeen()
                .matches("Last seen: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The location comes from the 52.1, 21.0 fix set in scanning(), each value printed with
        // six decimals.
        assertEquals("52.100000,21.000000", saved.getLocation());
    }

    @Test
    public void unparsableManufacturerDataToastsAndStillShowsTheCards() {
        MainActivity main = scanning();
        // A manufacturer structure of one byte does not parse as manufacturer data.
        deliver(classed(scanResult(MAC, "Short", -60, new byte[]{2, 1, 6, 2, (byte) 0xFF, 0x59}), 7936));
        Activity info = open(main, MAC);
        assertEquals("Could not parse the device data", ShadowToast.getTextOfLatestToast());
        // The failed parse is reported only by a toast. The screen still builds four cards and
        // shows the name.
        assertEquals(4, cardCount(info));
        assertEquals("Short", text(info, R.id.deviceInfoName));
    }

    @Test
    public void noScanResultToastsAndClosesAfterTwoSeconds() {
        // An intent carrying no extras, as if the screen were opened directly.
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class, new Intent(app, DeviceInfoActivity.class))
                .setup().get();
        assertEquals("No scan result to show", ShadowToast.getTextOfLatestToast());
        // Checking at 1900 ms and again at 2000 ms pins the close delay between the two. A shorter
        // or longer delay fails one of the checks.
        idleFor(1900);
        assertFalse(info.isFinishing());
        idleFor(100);
        assertTrue(info.isFinishing());
    }
}
