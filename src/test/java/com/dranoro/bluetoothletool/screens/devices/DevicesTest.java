/*
 * Robolectric tests for the saved-devices screen, reached by selecting the navigation_location
 * item of MainActivity's bottom navigation. Each test sets up permission and GPS state, starts the
 * app, inserts SavedDevice rows into the database, then opens the tab, so the list loads rows that
 * already exist. Helpers lay out the paired list so its rows exist, and fetch a fragment's
 * GoogleMap through getMapAsync plus an idle. The tests check list rows, context-menu delete, the
 * per-device map opened by a row tap, the Map tab's markers and camera, and the dialogs and toast
 * shown when location is off or permission is denied.
 */
package com.dranoro.bluetoothletool.screens.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.location.LocationFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends AppTest {

    /**
     * Point the map uses when no location is known; assertFallback compares both a marker position
     * and the camera target to it with exact LatLng equality.
     */
    private static final LatLng FALLBACK = new LatLng(52.479761, 62.185661);

    /**
     * Set by openDevicesTab; every helper reads it, so openDevicesTab must run before any of them.
     */
    private MainActivity main;

    /**
     * Inserts after startApp and before the tab is selected, so the tab's first load already sees
     * the rows; with no arguments the tab opens empty.
     */
    private void openDevicesTab(SavedDevice... devices) {
        main = startApp();
        for (SavedDevice device : devices) {
            AppDatabase.getInstance(app).pairedDAO().insert(device);
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_location);
        // Lets the fragment transaction and the list's load finish before the test reads views.
        idle();
    }

    private Fragment devicesFragment() {
        // Null until openDevicesTab has shown the tab.
        return main.getSupportFragmentManager().findFragmentByTag("devices");
    }

    private RecyclerView list() {
        // Call again after any change: each call lays the list out anew, so rows reflect the
        // adapter's current items.
        RecyclerView list = main.findViewById(R.id.recycler_view_paired);
        // Without a measure and a layout the RecyclerView creates no child views and getChildAt
        // returns null; 1000 by 2000 leaves room for the rows these tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private GoogleMap map(Fragment fragment) {
        // A one-slot array lets the lambda store the map, because captured locals must be
        // effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) fragment.getView().findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // The async callback only runs once the looper is idled, so without this the method
        // returns null.
        idle();
        return map[0];
    }

    private void selectMapTab() {
        // Tab index 1 is asserted to be the Map tab before selecting it, so a reordering of tabs
        // fails here rather than later.
        TabLayout.Tab tab = ((TabLayout) main.findViewById(R.id.tab_layout_devices)).getTabAt(1);
        assertEquals("Map", tab.getText().toString());
        tab.select();
        // Advances the clock so delayed map and location work finishes before the map is read.
        idleFor(3000);
    }

    @Test
    public void savedListShowsDevicesAndDeleteRemovesThem() {
        // The second device has a null name and a null location, which must show as "No name" in
        // its row.
        openDevicesTab(new SavedDevice("00:11:22:33:44:55", "Tag", "seen today", "52.1,21.0"),
                new SavedDevice("66:77:88:99:AA:BB", null, "seen yesterday", null));
        RecyclerView list = list();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Tag", text(list.getChildAt(0), R.id.device_name2));
        View row = list.getChildAt(1);
        assertEquals("No name", text(row, R.id.device_name2));
        assertEquals("66:77:88:99:AA:BB", text(row, R.id.device_address2));
        assertEquals("seen yesterday", text(row, R.id.last_seen2));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textview_paired_list_empty_title).getVisibility());
        // Rebuilds the list tab's view; the following checks show the rows and the hidden empty
        // text come back from the data, not from the old view.
        recreateView(devicesFragment().getChildFragmentManager().getFragments().get(0));
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textview_paired_list_empty_title).getVisibility());
        // Deletes twice through the first row, because each delete shifts the remaining row up to
        // index 0.
        for (int i = 0; i < 2; i++) {
            ContextMenuBuilder menu = new ContextMenuBuilder(main);
            list().getChildAt(0).createContextMenu(menu);
            assertEquals("Delete", menu.getItem(0).getTitle().toString());
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
            // Lets the deletion reach the database and the adapter before the next row is read.
            idle();
        }
        assertEquals(0, list().getAdapter().getItemCount());
        // Deletion must empty the database as well as the adapter.
        assertTrue(AppDatabase.getInstance(app).pairedDAO().getAll().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_paired_list_empty_title).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview_paired_list_empty_text).getVisibility());
    }

    @Test
    public void rowTapShowsDeviceOnMap() {
        grantLocationPermission();
        // The stored "52.1,21.0" string must become the marker's LatLng (52.1, 21.0).
        openDevicesTab(new SavedDevice("00:11:22:33:44:55", "Tag", "seen today", "52.1,21.0"));
        list().getChildAt(0).performClick();
        idle();
        Fragment shown = devicesFragment().getChildFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(shown instanceof LocationFragment);
        GoogleMap map = map(shown);
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Tag", marker.getTitle());
        assertEquals("00:11:22:33:44:55", marker.getSnippet());
        assertEquals(new LatLng(52.1, 21.0), marker.getPosition());
        // The camera has not moved yet; it only reaches the device, at zoom 18, after the clock
        // advances 1000 ms.
        assertNull(map.getCameraPosition());
        idleFor(1000);
        assertEquals(new LatLng(52.1, 21.0), map.getCameraPosition().target);
        assertEquals(18, map.getCameraPosition().zoom, 0);

        // Back closes the device's map, then leaves the tab.
        MainActivity main = (MainActivity) shown.getActivity();
        main.onBackPressed();
        idle();
        // The first back removes the device map from frameLayout but stays on the same navigation
        // item.
        assertNull(devicesFragment().getChildFragmentManager().findFragmentById(R.id.frameLayout));
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.navigation_location, navigation.getSelectedItemId());
        // The second back switches the selection to navigation_scanner straight away, with no
        // idle.
        main.onBackPressed();
        assertEquals(R.id.navigation_scanner, navigation.getSelectedItemId());
    }

    @Test
    public void rowTapWithoutStoredLocationShowsFallback() {
        grantLocationPermission();
        // A null location makes the row's map show only the fallback marker.
        openDevicesTab(new SavedDevice("00:11:22:33:44:55", "Tag", "seen today", null));
        list().getChildAt(0).performClick();
        idle();
        GoogleMap map = map(devicesFragment().getChildFragmentManager().findFragmentById(R.id.frameLayout));
        assertEquals(1, map.getMarkers().size());
        assertFallback(map);
    }

    /** The fallback point's marker, satellite type and zoom 13. */
    private void assertFallback(GoogleMap map) {
        boolean found = false;
        // The match may be any marker, so marker order doesn't matter; found stays true once set.
        for (Marker marker : map.getMarkers()) {
            found |= "Location unknown".equals(marker.getTitle()) && "No location available".equals(marker.getSnippet())
                    && FALLBACK.equals(marker.getPosition());
        }
        assertTrue(found);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(FALLBACK, map.getCameraPosition().target);
        assertEquals(13, map.getCameraPosition().zoom, 0);
    }

    /** Clicks the latest dialog's positive button and returns the action of the activity it started. */
    private String positiveButtonAction() {
        // The latest dialog may be left over from an earlier step, so it must still be showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reads started activities from main, so openDevicesTab must have run.
        return shadowOf(main).getNextStartedActivity().getAction();
    }

    @Test
    public void mapTabShowsAllDevicesAndCurrentLocation() {
        grantLocationPermission();
        // The GPS fix, not either device, becomes the camera target at zoom 16, while the two
        // devices give two markers.
        setGpsFix(50.0, 19.0);
        openDevicesTab(new SavedDevice("00:11:22:33:44:55", "Tag", "seen today", "52.1,21.0"),
                new SavedDevice("66:77:88:99:AA:BB", "Key", "seen yesterday", "51.0,17.0"));
        selectMapTab();
        // The Map tab is the second child fragment the devices fragment holds.
        Fragment mapTab = devicesFragment().getChildFragmentManager().getFragments().get(1);
        GoogleMap map = map(mapTab);
        assertEquals(2, map.getMarkers().size());
        assertEquals(new LatLng(50.0, 19.0), map.getCameraPosition().target);
        assertEquals(16, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void mapTabWithGpsOffShowsFallbackToastAndLocationOffDialog() {
        grantLocationPermission();
        // With GPS off, the device marker comes first, the fallback marker and camera are added, a
        // toast is shown and a dialog leads to location settings.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openDevicesTab(new SavedDevice("00:11:22:33:44:55", "Tag", "seen today", "52.1,21.0"));
        selectMapTab();
        GoogleMap map = map(devicesFragment().getChildFragmentManager().getFragments().get(1));
        assertEquals(new LatLng(52.1, 21.0), map.getMarkers().get(0).getPosition());
        assertFallback(map);
        assertEquals("Cannot get the location", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, positiveButtonAction());
    }

    @Test
    public void mapTabWithoutPermissionAsksAndExplainsOnDenial() {
        // Opens the tab with no devices; the Map tab's permission request is denied for both
        // permissions it lists, which shows a dialog leading to the app's details settings.
        openDevicesTab();
        selectMapTab();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, positiveButtonAction());
    }
}
