/*
 * Turns one Broadcast configuration into a startable LE advertisement. It builds AdvertiseSettings
 * and AdvertiseData from the broadcast's fields, then starts advertising with a fresh callback
 * that records the outcome in failed and passes it on to an AdvertisingActionListener. Stopping
 * uses that same callback. Only the broadcast is written to a Parcel, so an unparcelled copy has
 * no advertiser, listener or callback; AdvertiserService supplies the advertiser before calling
 * startAdvertising, which rebuilds settings and data itself.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;
import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.utils.TextUtils;

public class BluetoothAdvertiser implements Parcelable {

    private BluetoothLeAdvertiser bluetoothLeAdvertiser;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    /**
     * The object given to startAdvertising. Stopping has to pass this same instance, so it is kept
     * here and cleared after a stop.
     */
    private AdvertiseCallback advertiseCallback;
    private AdvertisingActionListener failureListener;

    private Broadcast broadcast;
    /**
     * Becomes true on onStartFailure and false on onStartSuccess. It stays false while a start is
     * still pending or when the advertiser was null.
     */
    private boolean failed = false;


    public BluetoothAdvertiser(BluetoothLeAdvertiser bluetoothLeAdvertiser, Broadcast broadcast, AdvertisingActionListener failureListener ) {
        this.bluetoothLeAdvertiser = bluetoothLeAdvertiser;
        this.broadcast = broadcast;
        // These run before the listener is assigned. startAdvertising builds both again once the
        // listener is set.
        setupAdvertiseData();
        setupAdvertiseSettings();
        this.failureListener = failureListener;

    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    /**
     * Reads exactly what writeToParcel writes, the broadcast alone. The two must stay in the same
     * order and type.
     */
    private BluetoothAdvertiser(Parcel in) {
        broadcast = in.readParcelable(Broadcast.class.getClassLoader());
    }

    public void setBluetoothLeAdvertiser(BluetoothLeAdvertiser bluetoothLeAdvertiser) {
        this.bluetoothLeAdvertiser = bluetoothLeAdvertiser;
    }

    public BluetoothLeAdvertiser getBluetoothLeAdvertiser() {
        return bluetoothLeAdvertiser;
    }

    public void startAdvertising() {
        // Rebuilding here picks up any changes to the broadcast's fields since construction, and
        // it gives unparcelled instances settings and data.
        setupAdvertiseSettings();
        setupAdvertiseData();
        // A new callback for each start. It replaces the previous one, so stopAdvertising only
        // ever stops the latest start.
        advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                failed = true;
                // For example, a broadcast named Beacon whose data is too large yields "Error:
                // Beacon " followed by the too-large text. The timeout case replaces the whole
                // string, which drops the name.
                String errorM = "Error: " + broadcast.getName() + " ";
                switch (errorCode) {
                    case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                        errorM += BLETApplication.getMyResources().getString(R.string.error_text_already_started);
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                        errorM += BLETApplication.getMyResources().getString(R.string.error_text_data_to_large);
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                        errorM += BLETApplication.getMyResources().getString(R.string.error_text_feature_unsupported);
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                        errorM += BLETApplication.getMyResources().getString(R.string.error_text_internal_error);
                        break;
                    case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                        errorM += BLETApplication.getMyResources().getString(R.string.error_text_too_many_advertisers);
                        break;
                    case AdvertiserService.ADVERTISING_TIMED_OUT:
                        errorM = BLETApplication.getMyResources().getString(R.string.error_text_time_out);
                        break;
                    default:
                        errorM += BLETApplication.getMyResources().getString(R.string.error_text_unknown);
                }

                if (failureListener != null) {
                    failureListener.onFailure(errorM);
                }
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                failed = false;
                super.onStartSuccess(settingsInEffect);
                // Instances restored from a Parcel have no listener
                if (failureListener != null) {
                    failureListener.onSuccess();
                }
            }
        };
        // A null advertiser (for example, with the adapter switched off) is reported as a generic
        // problem, and failed is not changed.
        if (bluetoothLeAdvertiser != null) {
            bluetoothLeAdvertiser.startAdvertising(advertiseSettings, advertiseData, advertiseCallback);
        }else if (failureListener != null) {
            failureListener.onFailure(BLETApplication.getMyResources().getString(R.string.unknown_problem_occurred));
        }

    }

    public void stopAdvertising() {
        try {
            if (this.bluetoothLeAdvertiser != null) {
                // With no callback, the advertiser was never started or was already stopped, and
                // the listener is told of a generic problem instead.
                if(this.advertiseCallback != null){
                    bluetoothLeAdvertiser.stopAdvertising(this.advertiseCallback);
                }else{
                    failureListener.onFailure(BLETApplication.getMyResources().getString(R.string.unknown_problem_occurred));
                }
                // Cleared so that a second stop takes the branch above rather than stopping again.
                this.advertiseCallback = null;
            }
        } catch (Exception e) {
            // Any exception raised while stopping is logged to Crashlytics and not rethrown to the
            // caller.
            Crashlytics.log(getClass().getSimpleName() + " stopAdvertising catch error: " + e.getMessage());
        }
    }

    public boolean getFailed(){
        return this.failed;
    }

    private void setupAdvertiseData() {
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        try {
            // ParcelUuid.fromString throws on a malformed UUID string. The listener, if set, gets
            // the exception message, and the data is built without a service UUID.
            dataBuilder.addServiceUuid(ParcelUuid.fromString(this.broadcast.getServiceUUID()));
        } catch (Exception ex) {
            if (failureListener != null) {
                failureListener.onFailure(ex.getMessage());
            }
        }
        dataBuilder.setIncludeDeviceName(this.broadcast.includeName);
        dataBuilder.setIncludeTxPowerLevel(this.broadcast.includeTxPower);
        if (this.broadcast.manufacturerData != null) {
            // The manufacturer string is converted by TextUtils and added under manufacturerId. It
            // is skipped entirely when the string is null.
            byte[] bytes = TextUtils.manufacturerDataStringToByteArray(this.broadcast.manufacturerData);
            dataBuilder.addManufacturerData(this.broadcast.manufacturerId, bytes);
        }
        advertiseData = dataBuilder.build();
    }

    private void setupAdvertiseSettings() {
        AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
        settingsBuilder.setConnectable(this.broadcast.isConnectable);
        // The timeout is in milliseconds. The platform builder accepts 0 to 180000, where 0 means
        // no limit, and throws outside that range.
        settingsBuilder.setTimeout(this.broadcast.timeout);
        // txPower and advertiseMode have to be AdvertiseSettings constants, or the builder throws
        // IllegalArgumentException.
        settingsBuilder.setTxPowerLevel(this.broadcast.txPower);
        settingsBuilder.setAdvertiseMode(this.broadcast.advertiseMode);
        advertiseSettings = settingsBuilder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The advertiser, listener, settings, data and callback are not written.
        dest.writeParcelable(this.broadcast, flags);
    }

    /**
     * Required by Parcelable. It is used when the service reads the advertisers list from its
     * intent.
     */
    public static final Parcelable.Creator<BluetoothAdvertiser> CREATOR = new Parcelable.Creator<BluetoothAdvertiser>() {
        public BluetoothAdvertiser createFromParcel(Parcel in) {
            return new BluetoothAdvertiser(in);
        }

        public BluetoothAdvertiser[] newArray(int size) {
            return new BluetoothAdvertiser[size];
        }
    };



    /**
     * Receives either an error message or a success signal for each start attempt. onFailure also
     * fires for UUID parse errors and for stops that have no callback.
     */
    public interface AdvertisingActionListener {
        void onFailure(String message);

        void onSuccess();
    }
}
