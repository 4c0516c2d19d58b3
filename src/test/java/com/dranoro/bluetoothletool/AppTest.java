/*
 * A shared base for Robolectric app tests. setUpApp runs before each test: it makes AsyncTask
 * background work and ArchTaskExecutor work run inline on the calling thread, and it reports no
 * active network. resetStatics runs after each test: it closes the database singleton and clears
 * the static fields the app keeps, so one test's rows, fragments or running flags do not reach the
 * next. Subclasses use startApp to reach MainActivity, the permission, GPS and Bluetooth helpers
 * to prepare the device, and scanResult with deliver to feed scan results to the app.
 */
package com.dranoro.bluetoothletool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.SplashActivity;
import com.dranoro.bluetoothletool.screens.broadcast.AdvertiserService;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastFragment;
import com.dranoro.bluetoothletool.screens.found.BluetoothScannerService;
import com.dranoro.bluetoothletool.screens.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Base of the app tests: a fresh app per test with background work run in place, and the helpers
 * that set the device up (permission, GPS, Bluetooth) and start the app from its launcher.
 */
public abstract class AppTest {

    /**
     * Set again before every test by setUpApp.
     */
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // With Runnable::run as executor, each AsyncTask's background part runs at once on the
        // thread that executes it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Disk work and main-thread posts both run inline, and every thread reports as the main
        // one, so LiveData's main-thread checks pass and queries finish before the call returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Always true, so main-thread assertions pass even for runnables executed inline
                // from another thread.
                return true;
            }
        });
        // Offline, so the splash's ad stand-in hands over at once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void resetStatics() {
        // Read by the field name "instance" through reflection; renaming that field breaks this
        // reset only at run time. The database is closed before the reference is dropped.
        AppDatabase database = ReflectionHelpers.getStaticField(AppDatabase.class, "instance");
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        // Cleared so that a later test does not see the settings fragment, service running flags
        // or advertiser list left by an earlier one.
        ReflectionHelpers.setStaticField(SettingsFragment.class, "settingsFragment", null);
        BluetoothScannerService.isServiceOn = false;
        AdvertiserService.running = false;
        ReflectionHelpers.setStaticField(BroadcastFragment.class, "advertisers", null);
        // Null puts back the default executor in place of the inline one set before the test.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Starts the launcher activity the manifest names and follows its hand-over.
     */
    protected MainActivity startApp() {
        // The launcher intent is used as the splash's starting intent, but the activity class is
        // fixed to SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Read straight after setup with no looper idling, so the splash must hand over during
        // setup itself; the offline state from setUpApp makes that happen.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs pending main-looper work, such as fragment commits, before the activity is
        // returned.
        idle();
        return main;
    }

    /**
     * Destroys the fragment's view and creates it again, keeping the fragment.
     */
    protected void recreateView(Fragment fragment) {
        // Each commitNow runs its transaction at once, so the old view is destroyed before the
        // attach builds a new one through onCreateView on the same fragment object.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    protected void idle() {
        // Runs every main-looper message already due without moving the clock; delayed messages
        // stay queued until idleFor reaches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs each message that becomes due, so
        // timed steps in the app can complete in a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void grantLocationPermission() {
        // Grants both permissions that PermissionsHelper asks for, although either one alone
        // passes its check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * GPS on, with a fix at the given point.
     */
    protected void setGpsFix(double latitude, double longitude) {
        // The provider has to be enabled as well as holding a last known fix; the fix is stamped
        // with the current wall-clock time.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    protected BluetoothAdapter adapter() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    protected void setBluetoothOn(boolean on) {
        shadowOf(adapter()).setEnabled(on);
    }

    /**
     * A scan result from the device at address, advertising the given record bytes.
     */
    protected ScanResult scanResult(String address, String name, int rssi, byte[] record) {
        // getRemoteDevice needs a valid upper-case, colon-separated hardware address such as
        // "AA:BB:CC:DD:EE:FF" and throws IllegalArgumentException otherwise.
        BluetoothDevice device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // The timestamp is the current boot-relative time, so TimeUtils.getTimeSinceString reads a
        // fresh result as "0 s ago".
        return new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
    }

    /**
     * Hands the result to every scan callback the app registered on the adapter's LE scanner.
     */
    protected void deliver(ScanResult result) {
        // Reaches only callbacks registered through the adapter's LE scanner; if none are
        // registered, nothing is delivered and the app sees no result.
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // Idling afterwards lets whatever the callbacks posted to the main thread reach the UI
        // before assertions run.
        idle();
    }
}
