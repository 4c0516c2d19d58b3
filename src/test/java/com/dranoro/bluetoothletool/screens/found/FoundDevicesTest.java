/*
 * Robolectric tests for the found-devices scan screen: the floating button that starts and stops a
 * scan, the permission, location and Bluetooth prompts before a scan, listing and sorting scan
 * results, deleting them, and updating saved devices when they are seen. Tests set permission, GPS
 * and Bluetooth state first and then start the app, press the button, and feed synthetic scan
 * results through find. Results are read back from the laid-out list's rows, from the scanner
 * shadow's registered callbacks (0 means no scan), from the button's drawable resource, and from
 * the latest dialog and toast. The last tests check the providers-change receiver and the toast
 * text for each scan failure code.
 */
package com.dranoro.bluetoothletool.screens.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.location.GpsReceiver;
import com.dranoro.bluetoothletool.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundDevicesTest extends AppTest {

    /**
     * Five addresses that differ only in the last byte; tests find them in order A to E, which
     * fixes first-sighting order.
     */
    private static final String A = "00:00:00:00:00:0A", B = "00:00:00:00:00:0B", C = "00:00:00:00:00:0C",
            D = "00:00:00:00:00:0D", E = "00:00:00:00:00:0E";
    /**
     * Raw advertising bytes every find call passes to scanResult unchanged.
     */
    private static final byte[] FLAGS = {2, 1, 6};

    private MainActivity main;

    /**
     * Every setting is applied before startApp, so the activity already sees them when it is
     * created.
     */
    private void startAllOn() {
        grantLocationPermission();
        setGpsFix(52.1, 21.0);
        setBluetoothOn(true);
        main = startApp();
    }

    private void tapFab() {
        main.findViewById(R.id.fab).performClick();
        idle();
    }

    private int fabIcon() {
        // Resource id the button's drawable was made from, compared with ic_action_scan (idle) and
        // ic_action_pause (scanning).
        return shadowOf(((ImageView) main.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean emptyTextsShown() {
        // True only when both empty-list texts are visible.
        return main.findViewById(R.id.textview_found_list_empty_text).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.textview_found_list_empty_title).getVisibility() == View.VISIBLE;
    }

    private int scanCallbacks() {
        // Counts callbacks on the shadow scanner: the screen's own scan adds one, and the scanner
        // service adds another only once it is created.
        return shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().size();
    }

    private void find(String address, String name, int rssi) {
        // Delivers one scan result; the same address found again updates its existing row.
        deliver(scanResult(address, name, rssi, FLAGS));
    }

    /**
     * The given text view of every listed row, top to bottom.
     */
    private List<String> rows(int id) {
        RecyclerView list = main.findViewById(R.id.rec);
        list.measure(0, 0);
        // 5000 pixels of height lets all five rows of the largest test be laid out at once.
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        // Checks that every adapter item has a laid-out row, so the returned texts cover the whole
        // list.
        assertEquals(list.getAdapter().getItemCount(), texts.size());
        return texts;
    }

    private AlertDialog dialog() {
        // Returns the latest dialog even if it is an old one, which lets tests compare instances
        // with assertSame and assertNotSame.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void menu(int id) {
        shadowOf(main).clickMenuItem(id);
        idle();
    }

    private void bluetoothState(int state) {
        // The broadcast carries only the new state; the adapter shadow's enabled flag has to be
        // set separately with setBluetoothOn.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        idle();
    }

    /**
     * Answers the pending permission request with a denial and returns its request code.
     */
    private int denyPermission() {
        // Masking keeps the low 16 bits, the requesting component's own code, and drops any bits
        // the support library adds above them.
        int code = shadowOf(main).getLastRequestedPermission().requestCode & 0xffff;
        // The permission request runs as a started activity; answering it with RESULT_CANCELED
        // ends the request without a grant.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        return code;
    }

    @Test
    public void fabAsksForPermissionExplainsOnceThenAsksForLocation() {
        setBluetoothOn(true);
        // Permission is not granted, Bluetooth is on and GPS is off, so startApp alone requests
        // permission with code 1.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main = startApp();
        assertEquals(1, denyPermission());
        AlertDialog explanation = dialog();
        assertTrue(explanation.isShowing());
        click(explanation, AlertDialog.BUTTON_POSITIVE);
        // The app's details settings are opened through the application context, with the package
        // name as the data URI.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(app.getPackageName(), details.getData().getSchemeSpecificPart());

        PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        tapFab();
        // A new press asks again with a new request, but the second denial reuses the same
        // explanation dialog instead of creating another.
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        assertEquals(1, denyPermission());
        assertSame(explanation, dialog());

        // Once permission is granted, GPS being off is what blocks the scan: a different dialog
        // asks for location, no scan starts and the icon stays on scan.
        grantLocationPermission();
        tapFab();
        AlertDialog askLocation = dialog();
        assertNotSame(explanation, askLocation);
        assertEquals(app.getString(R.string.message_use_location_explanation), message(askLocation));
        click(askLocation, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, scanCallbacks());
        assertEquals(R.drawable.ic_action_scan, fabIcon());
    }

    @Test
    public void bluetoothOffAsksToEnableAndStartsTheRememberedScanOnStateOn() {
        grantLocationPermission();
        setGpsFix(52.1, 21.0);
        main = startApp();
        AlertDialog ask = dialog();
        assertEquals(app.getString(R.string.message_ask_enable_bluetooth_explanation), message(ask));
        // Declining and then turning Bluetooth on starts no scan, because none was asked for.
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        setBluetoothOn(true);
        bluetoothState(BluetoothAdapter.STATE_ON);
        assertEquals(0, scanCallbacks());

        setBluetoothOn(false);
        // A press with Bluetooth off shows a new enable dialog and remembers the request; the scan
        // only starts when STATE_ON arrives after the positive button enables the adapter.
        tapFab();
        assertNotSame(ask, dialog());
        assertEquals(0, scanCallbacks());
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(adapter().isEnabled());
        bluetoothState(BluetoothAdapter.STATE_ON);
        assertEquals(1, scanCallbacks());
        assertEquals(R.drawable.ic_action_pause, fabIcon());
        assertEquals(BluetoothScannerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        find(A, "Tag", -50);
        assertEquals(Arrays.asList("Tag"), rows(R.id.device_name));
        // A second press stops that scan.
        tapFab();
        assertEquals(0, scanCallbacks());
    }

    @Test
    public void fabStartsThenStopsTheScan() {
        startAllOn();
        assertEquals(R.drawable.ic_action_scan, fabIcon());
        tapFab();
        assertEquals(R.drawable.ic_action_pause, fabIcon());
        // The empty text switches between the scan-on and scan-off strings along with the icon.
        assertEquals(app.getString(R.string.fragment_found_list_emtpy_text_scann_on), text(R.id.textview_found_list_empty_text));
        assertEquals(1, scanCallbacks());
        // Starting a scan also starts BluetoothScannerService.
        assertEquals(BluetoothScannerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        tapFab();
        assertEquals(R.drawable.ic_action_scan, fabIcon());
        assertEquals(app.getString(R.string.fragment_found_list_emtpy_text_scann_off), text(R.id.textview_found_list_empty_text));
        assertEquals(0, scanCallbacks());
    }

    @Test
    public void foundDevicesAreListedOncePerAddressAndUpdatedInPlace() {
        startAllOn();
        tapFab();
        assertTrue(emptyTextsShown());
        find(A, "Tag", -60);
        // A null name is listed under the no_name string; RSSI is shown as plain text and age in
        // whole seconds.
        find(B, null, -70);
        assertFalse(main.findViewById(R.id.textview_found_list_empty_text).isShown());
        assertFalse(main.findViewById(R.id.textview_found_list_empty_title).isShown());
        assertEquals(Arrays.asList("Tag", app.getString(R.string.no_name)), rows(R.id.device_name));
        assertEquals(Arrays.asList(A, B), rows(R.id.device_address));
        assertEquals(Arrays.asList("-60", "-70"), rows(R.id.rssi_value));
        assertEquals(Arrays.asList("0 s ago", "0 s ago"), rows(R.id.last_seen));

        // After 5 s, A's new sighting replaces its name and RSSI in the same row and resets its
        // age to 0 s, while B, not seen again, shows 5 s.
        idleFor(5000);
        find(A, "Tag 2", -40);
        assertEquals(Arrays.asList("Tag 2", app.getString(R.string.no_name)), rows(R.id.device_name));
        assertEquals(Arrays.asList("-40", "-70"), rows(R.id.rssi_value));
        assertEquals(Arrays.asList("0 s ago", "5 s ago"), rows(R.id.last_seen));
    }

    @Test
    public void menuSortsAndDeletesAllAfterConfirmation() {
        startAllOn();
        tapFab();
        // Sightings: Kilo -90, unnamed -40, Alpha -80, Zulu -60; the unnamed row sorts by its
        // no_name text, between Kilo and Zulu.
        find(A, "Kilo", -90);
        find(B, null, -40);
        find(C, "Alpha", -80);
        find(D, "Zulu", -60);
        String noName = app.getString(R.string.no_name);
        menu(R.id.menu_found_sort_az);
        assertEquals(Arrays.asList("Alpha", "Kilo", noName, "Zulu"), rows(R.id.device_name));
        menu(R.id.menu_found_sort_za);
        assertEquals(Arrays.asList("Zulu", noName, "Kilo", "Alpha"), rows(R.id.device_name));
        // A sighting keeps its row; a new device takes its place in the chosen order.
        find(C, "Alpha", -30);
        find(E, "Echo", -50);
        assertEquals(Arrays.asList("Zulu", noName, "Kilo", "Echo", "Alpha"), rows(R.id.device_name));
        // RSSI order is strongest first: -30, -40, -50, -60, -90.
        menu(R.id.menu_found_sort_rssi);
        assertEquals(Arrays.asList("Alpha", noName, "Echo", "Zulu", "Kilo"), rows(R.id.device_name));
        // Time order here gives the first-sighting order A to E, even though Alpha was seen again
        // later.
        menu(R.id.menu_found_sort_time);
        assertEquals(Arrays.asList("Kilo", noName, "Alpha", "Zulu", "Echo"), rows(R.id.device_name));
        menu(R.id.menu_found_sort_az);
        // Time order comes out the same after an A to Z sort, so it does not depend on the
        // previous order.
        menu(R.id.menu_found_sort_time);
        assertEquals(Arrays.asList("Kilo", noName, "Alpha", "Zulu", "Echo"), rows(R.id.device_name));

        menu(R.id.menu_found_delete);
        // Declining the delete confirmation keeps all five rows.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(5, rows(R.id.device_name).size());
        assertFalse(emptyTextsShown());
        menu(R.id.menu_found_delete);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(R.id.device_name).size());
        assertTrue(emptyTextsShown());
        // Sorting an empty list leaves it empty, and a later sighting lists normally again.
        menu(R.id.menu_found_sort_time);
        assertEquals(0, rows(R.id.device_name).size());
        find(B, null, -40);
        assertEquals(Arrays.asList(noName), rows(R.id.device_name));
    }

    @Test
    public void resultOfASavedDeviceUpdatesItsLastSeenAndLocation() {
        grantLocationPermission();
        setBluetoothOn(true);
        // GPS is on but has no fix yet, so the first sighting of saved device A leaves its
        // last-seen text at "never".
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = startApp();
        SavedDeviceDAO dao = AppDatabase.getInstance(app).pairedDAO();
        dao.insert(new SavedDevice(A, "Mine", "never", null));
        dao.insert(new SavedDevice(B, "Other", "never", null));
        tapFab();
        find(A, "Mine", -50);
        assertEquals("never", dao.findByName(A).getDeviceLastSeen());

        setGpsFix(52.1, 21.0);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(50.25);
        network.setLongitude(19.5);
        // The network fix is stamped one second later than now; it is the location that gets
        // stored for A.
        network.setTime(System.currentTimeMillis() + 1000);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        find(A, "Mine", -50);
        find(C, "Stranger", -50);
        SavedDevice seen = dao.findByName(A);
        assertEquals("Mine", seen.getDeviceName());
        // The last-seen text is the last_seen string followed by a date beginning with "20".
        assertTrue(seen.getDeviceLastSeen().startsWith(app.getString(R.string.last_seen) + "20"));
        // The location is stored as latitude and longitude with six decimals, separated by a
        // comma, and TextUtils.latLngFromString reads it back.
        assertEquals("50.250000,19.500000", seen.getLocation());
        assertEquals(50.25, TextUtils.latLngFromString(seen.getLocation()).latitude, 1e-9);
        assertEquals(19.5, TextUtils.latLngFromString(seen.getLocation()).longitude, 1e-9);
        // Only devices that are both saved and seen change: B keeps "never", and the unsaved C is
        // not inserted.
        assertEquals("never", dao.findByName(B).getDeviceLastSeen());
        assertEquals(null, dao.findByName(C));
    }

    @Test
    public void providersChangeReachesGpsReceiverWhoseSettingsCheckNeverAnswers() {
        startAllOn();
        tapFab();
        Intent providersChanged = new Intent(LocationManager.PROVIDERS_CHANGED_ACTION);
        // While a scan runs, exactly one registered receiver for providers changes is a
        // GpsReceiver.
        int gpsReceivers = 0;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(providersChanged)) {
            gpsReceivers += receiver instanceof GpsReceiver ? 1 : 0;
        }
        assertEquals(1, gpsReceivers);
        app.sendBroadcast(providersChanged);
        idleFor(60000);
        // Without Play services the check's client fails to connect, so its result never comes:
        // no exception path, no dialog, the scan goes on.
        assertEquals(1, scanCallbacks());
        assertEquals(R.drawable.ic_action_pause, fabIcon());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void scanFailureToastsTheTextOfItsCode() {
        startAllOn();
        tapFab();
        // Before the service exists, the only callback is the screen's own.
        ScanCallback scanner = shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Creating the service from its started intent registers a second callback, found by
        // identity.
        Robolectric.buildService(BluetoothScannerService.class, shadowOf(app).getNextStartedService()).create();
        ScanCallback service = null;
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            if (callback != scanner) {
                service = callback;
            }
        }
        // The unknown code 99 has no matching text, so its expected reason is the empty string.
        int[] codes = {ScanCallback.SCAN_FAILED_ALREADY_STARTED, ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED,
                ScanCallback.SCAN_FAILED_INTERNAL_ERROR, ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED, 99};
        int[] texts = {R.string.scan_failed_error_already_started, R.string.scan_failed_error_app_registration,
                R.string.scan_failed_error_internal_error, R.string.scan_failed_error_unsupported};
        for (int i = 0; i < codes.length; i++) {
            String reason = i < texts.length ? app.getString(texts[i]) : "";
            // The screen's failure toast appears at once, with its prefix followed by the reason.
            scanner.onScanFailed(codes[i]);
            assertEquals(app.getString(R.string.scan_failed_error_text) + reason, ShadowToast.getTextOfLatestToast());
            service.onScanFailed(codes[i]);
            // The service's toast only appears after an idle; it uses a different prefix with the
            // same reason.
            idle();
            assertEquals(app.getString(R.string.service_scan_failed_error_text) + reason, ShadowToast.getTextOfLatestToast());
        }
    }
}
