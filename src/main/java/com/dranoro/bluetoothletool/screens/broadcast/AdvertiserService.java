/*
 * Runs a started service that takes a list of parcelled BluetoothAdvertiser objects from its start
 * intent, gives each one lacking an LE advertiser the device adapter's advertiser and starts it,
 * and stops every one of them when destroyed. The static running flag is set in onCreate and
 * cleared in onDestroy, so other code can tell whether the service currently exists. Failures can
 * be sent as a broadcast with action ADVERTISING_FAILED and an int code extra, which
 * AdvertisingFailureReceiver reads.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AdvertiserService extends Service {

    /**
     * Sent alongside the AdvertiseCallback failure codes; both receivers use it as a switch case
     * label next to those constants, so it has to stay distinct from each of them.
     */
    public static final int ADVERTISING_TIMED_OUT = 6;
    public static final String ADVERTISING_FAILED =
            "com.example.android.bluetoothadvertisements.advertising_failed";
    public static final String ADVERTISING_FAILED_EXTRA_CODE = "failureCode";
    private static final int FOREGROUND_NOTIFICATION_ID = 1;
    public static boolean running = false;

    private ArrayList<BluetoothAdvertiser> advertisers;
    private AdvertiseCallback advertiseCallback;
    private BluetoothLeAdvertiser bluetoothLeAdvertiser;
    /**
     * Ten minutes expressed in milliseconds, 600000, for the delay in setTimeout.
     */
    private long TIMEOUT = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);

    public AdvertiserService() {
    }

    @Override
    public void onCreate() {
        running = true;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        advertisers = intent.getParcelableArrayListExtra("advertisers");
        for (int i = 0; i < advertisers.size(); i++) {
            // Elements rebuilt from a Parcel carry no advertiser, so they get one here and are
            // started. An element that already has one is skipped and not started again.
            if (advertisers.get(i).getBluetoothLeAdvertiser() == null) {
                advertisers.get(i).setBluetoothLeAdvertiser(((BluetoothManager)
                        getSystemService(Context.BLUETOOTH_SERVICE))
                        .getAdapter().getBluetoothLeAdvertiser());
                advertisers.get(i).startAdvertising();
            }
        }
        // Redelivered after the system kills the service, since the advertisers come only from it.
        return START_REDELIVER_INTENT;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        running = false;
        // Each advertiser stops with the callback it kept from its own start.
        for (int i = 0; i < advertisers.size(); i++) {
            advertisers.get(i).stopAdvertising();
        }
        stopForeground(true /* removeNotification */);
        stopSelf();
        super.onDestroy();
    }

    private void setTimeout() {
        // After TIMEOUT, broadcasts ADVERTISING_TIMED_OUT and stops the service. The Handler posts
        // to the looper of the thread that calls this method.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                sendFailureIntent(ADVERTISING_TIMED_OUT);
                stopSelf();
            }
        }, TIMEOUT);
    }

    private void sendFailureIntent(int errorCode) {
        Intent failureIntent = new Intent();
        failureIntent.setAction(ADVERTISING_FAILED);
        failureIntent.putExtra(ADVERTISING_FAILED_EXTRA_CODE, errorCode);
        sendBroadcast(failureIntent);
    }
}
