/*
 * Hosts the bottom-navigation screens: each tab selection builds a fragment transaction that
 * removes the current fragment and puts the chosen one into frame_layout under a fixed tag.
 * selectedFragment tracks what is shown and is shared by the listener and onBackPressed, so it
 * must be set in onCreate before either can run. The scanner tab's fragment is reused when one is
 * already known by its tag, while the other three tabs get a fresh instance on every pick. An
 * options menu opens SettingsActivity, and getBluetoothLeAdvertiser hands out the adapter's LE
 * advertiser to callers.
 */
package com.dranoro.bluetoothletool.screens;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastFragment;
import com.dranoro.bluetoothletool.screens.devices.BluetoothDevicesFragment;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesFragment;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsFragment;
import com.dranoro.bluetoothletool.screens.settings.SettingsActivity;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.android.support.DaggerAppCompatActivity;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class MainActivity extends DaggerAppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    private static final String FOUND_TAG = "found";
    private static final String LOCATION_TAG = "devices";
    private static final String NOTIFICATIONS_TAG = "notifications";
    private static final String BROADCAST_TAG = "broadcast";
    private BluetoothAdapter bluetoothAdapter;

    private BroadcastFragment broadcastFragment;
    private BluetoothDevicesFragment devicesFragment;
    private NotificationsFragment notificationsFragment;
    private FoundDevicesFragment foundDevicesFragment;
    /**
     * Fragment currently in frame_layout; the next tab transaction removes it, and Back asks it
     * for its child back stack.
     */
    private Fragment selectedFragment;
    /**
     * Assigned at the end of onCreate; only the navigation listener reads it, and that runs after
     * onCreate returns.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    /**
     * Shared by setDefaultFragment and the listener; each use begins a new transaction before
     * touching it.
     */
    private FragmentTransaction transaction;

    /**
     * Not assigned in this class; onBackPressed hides it only when it is non-null and shown.
     */
    public FancyShowCaseView fancyShowCaseView;


    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            transaction = getSupportFragmentManager().beginTransaction();
            // selectedFragment is set in onCreate (by setDefaultFragment, or from the restored
            // frame) before any tab is picked, so it is non-null here.
            transaction.remove(selectedFragment);
            switch (item.getItemId()) {
                case R.id.navigation_scanner:
                    // The scanner fragment is looked up by tag so an earlier instance, with its
                    // state, is reused; only a newly built one adds a back stack entry named
                    // found.
                    if (fragmentManager.findFragmentByTag(FOUND_TAG) == null) {
                        foundDevicesFragment = FoundDevicesFragment.newInstance();
                        transaction.addToBackStack(FOUND_TAG);
                    } else {
                        foundDevicesFragment = (FoundDevicesFragment) fragmentManager.findFragmentByTag(FOUND_TAG);
                    }
                    selectedFragment = foundDevicesFragment;
                    transaction.replace(R.id.frame_layout, selectedFragment, FOUND_TAG);
                    break;
                case R.id.navigation_location:
                    // These tabs build a new fragment on every pick, so state from an earlier
                    // visit is not kept.
                    devicesFragment = BluetoothDevicesFragment.newInstance();
                    selectedFragment = devicesFragment;
                    transaction.replace(R.id.frame_layout, selectedFragment, LOCATION_TAG);
                    break;
                case R.id.navigation_notifications:
                    notificationsFragment = NotificationsFragment.newInstance();
                    selectedFragment = notificationsFragment;
                    transaction.replace(R.id.frame_layout, selectedFragment, NOTIFICATIONS_TAG);
                    break;
                case R.id.navigation_broadcast:
                    broadcastFragment = BroadcastFragment.newInstance();
                    selectedFragment = broadcastFragment;
                    transaction.replace(R.id.frame_layout, selectedFragment, BROADCAST_TAG);
                    break;
            }
            // commit() schedules the transaction rather than running it at once; returning true
            // marks the tapped item as selected.
            transaction.commit();
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setBottomNavigation();
        // After recreation the fragment manager has restored the shown tab's fragment.
        if (savedInstanceState == null) {
            setDefaultFragment();
        } else {
            // Reads back the restored fragment so the listener and onBackPressed have a fragment
            // to remove or query.
            selectedFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }
        fragmentManager = getSupportFragmentManager();
        bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A helper built here rather than the injected singleton; on every creation, recreation
        // included, it receives Integer.MIN_VALUE through setMaxAdvertisersNo.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this);
        sharedPreferencesHelper.setMaxAdvertisersNo(Integer.MIN_VALUE);
    }

    /**
     * Shows the scanner on first launch, tagged found and recorded on the back stack, so a later
     * scanner pick finds it by tag instead of creating another.
     */
    private void setDefaultFragment() {
        foundDevicesFragment = FoundDevicesFragment.newInstance();
        selectedFragment = foundDevicesFragment;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(FOUND_TAG);
        transaction.replace(R.id.frame_layout, selectedFragment, FOUND_TAG);
        transaction.commit();
    }

    private void setBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    public void showSettingsActivity() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Back from any tab other than the scanner returns to the scanner, once that tab's own back
     * stack is empty. On the scanner, back hides a showcase view that is shown. Otherwise the
     * activity finishes without popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        // Example: on the notifications tab with nothing on its child stack, popBackStackImmediate
        // returns false and the scanner tab gets selected.
        if (R.id.navigation_scanner != bottomNavigationView.getSelectedItemId()) {
            // A device's map opened from the saved list is on the tab's own back stack: Back
            // closes it first.
            if (!selectedFragment.getChildFragmentManager().popBackStackImmediate()) {
                // setSelectedItemId behaves like a tap, so the listener runs and swaps in the
                // scanner fragment; a second Back then reaches the scanner branch.
                bottomNavigationView.setSelectedItemId(R.id.navigation_scanner);
            }
        } else if (fancyShowCaseView != null && fancyShowCaseView.isShown()) {
            fancyShowCaseView.hide();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_main_settings) {
            showSettingsActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isDeviceLeAdvertisingCapable() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (!bluetoothAdapter.isMultipleAdvertisementSupported()) {
            return false;
        }
        return true;
    }

    /**
     * Looks up the adapter through the system service on each call; Android returns null from
     * getBluetoothLeAdvertiser when Bluetooth is off or LE advertising is unsupported.
     */
    public BluetoothLeAdvertiser getBluetoothLeAdvertiser() {
        return ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser();
    }
}
