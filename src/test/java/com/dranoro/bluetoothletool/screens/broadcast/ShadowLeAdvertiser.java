package com.dranoro.bluetoothletool.screens.broadcast;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the Bluetooth controller: answers each start on the main looper, as the framework
 * does, with ADVERTISE_FAILED_TOO_MANY_ADVERTISERS once capacity advertisers run; a stop forgets
 * the callback.
 */
@Implements(BluetoothLeAdvertiser.class)
public class ShadowLeAdvertiser {

    static int capacity;
    static final Map<AdvertiseCallback, AdvertiseData> running = new LinkedHashMap<>();

    @Implementation
    protected void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (running.size() < capacity) {
            running.put(callback, data);
            main.post(() -> callback.onStartSuccess(settings));
        } else {
            main.post(() -> callback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS));
        }
    }

    @Implementation
    protected void stopAdvertising(AdvertiseCallback callback) {
        running.remove(callback);
    }
}
