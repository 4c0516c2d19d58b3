/*
 * Wraps the Bluetooth LE scanner for a screen that lists found devices: the constructor takes the
 * adapter and scanner from the given BluetoothManager, startScanning registers a fresh callback
 * for an unfiltered low-power scan, and stopScanning stops the scan tied to that callback. Every
 * scan result and every scan failure is handed to the current DeviceFoundListener. Failures arrive
 * as a readable message built from string resources instead of the raw error code.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.arch.lifecycle.LiveData;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothScanController {
    //Services
    private static final UUID KEYBOARD_SERVICE_UUID = UUID.fromString("00001812-0000-1000-8000-00805f9b34fb");

    //Characteristics
    private static final UUID KEYBOARD_CHARACTERISTIC_UUID = UUID.fromString("00002a4c-0000-1000-8000-00805f9b34fb");

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private BluetoothManager bluetoothManager;
    private ScanCallback scanCallback;
    public LiveData<ScanResult> liveScanResults;
    /**
     * Read each time a callback fires, not captured when the scan starts, so a listener swapped in
     * through bindDeviceFoundListener also receives results from a scan that is already running.
     */
    private DeviceFoundListener deviceFoundListener;

    //Connect to device
    private BluetoothGatt gatt;
    private boolean isConnecting = false;
    private BluetoothGattCallback gattCallback;

    public interface DeviceFoundListener {
        public void onDeviceFound(ScanResult result);

        public void onScanFailed(String errorMessage);
    }

    /**
     * The adapter and scanner are looked up once here and reused by every later start and stop
     * call.
     */
    public BluetoothScanController(BluetoothManager bluetoothManager, DeviceFoundListener deviceFoundListener) {
        this.bluetoothManager = bluetoothManager;
        this.bluetoothAdapter = bluetoothManager.getAdapter();
        this.bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        this.deviceFoundListener = deviceFoundListener;
    }

    /**
     * Replaces the listener that is notified about found devices and scan failures
     */
    public void bindDeviceFoundListener(DeviceFoundListener deviceFoundListener) {
        this.deviceFoundListener = deviceFoundListener;
    }

    /**
     * Starts scanning for BLE devices without filters
     */
    public void startScanning() {
        // The field is overwritten on each start, and stopScanning only stops the scan registered
        // with the latest callback.
        scanCallback = prepareScanCallback();
        // Passing null filters reports every advertising device; the settings request low-power
        // mode.
        bluetoothLeScanner.startScan(null, buildScanSettings(), scanCallback);
    }

    /**
     * Scan results come back in method "onScanResult" (as a leScanCallBack),
     * this method is responsible for preparing information about these results,
     * returning a leScanCallBack object.
     */
    private ScanCallback prepareScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Each result is forwarded as is, with no de-duplication, so the same device can
                // reach the listener many times.
                deviceFoundListener.onDeviceFound(result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // The message is the generic scan-failed text plus one suffix chosen by the error
                // code, e.g. SCAN_FAILED_INTERNAL_ERROR yields base text plus the internal-error
                // text. A code not listed in the switch leaves only the base text.
                String errorMessage = BLETApplication.getMyResources().getString(R.string.scan_failed_error_text);
                switch (errorCode) {
                    case SCAN_FAILED_ALREADY_STARTED:
                        errorMessage += BLETApplication.getMyResources().getString(R.string.scan_failed_error_already_started);
                        break;
                    case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                        errorMessage += BLETApplication.getMyResources().getString(R.string.scan_failed_error_app_registration);
                        break;
                    case SCAN_FAILED_INTERNAL_ERROR:
                        errorMessage += BLETApplication.getMyResources().getString(R.string.scan_failed_error_internal_error);
                        break;
                    case SCAN_FAILED_FEATURE_UNSUPPORTED:
                        errorMessage += BLETApplication.getMyResources().getString(R.string.scan_failed_error_unsupported);
                        break;
                }
                deviceFoundListener.onScanFailed(errorMessage);
            }
        };
    }

    /**
     * Function to set up scan filters, builds a list with a single empty filter
     */
    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();

        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        scanFilters.add(scanFilterBuilder.build());
        return scanFilters;
    }

    /**
     * Function to set up Scan Settings in low power mode
     */
    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        return builder.build();
    }

    /**
     * Function to stop scanning for BLE devices
     */
    public void stopScanning() {
        // The stop call is made only while the adapter is enabled; otherwise nothing is stopped.
        if (bluetoothAdapter.isEnabled()) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }
}
