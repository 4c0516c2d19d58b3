/*
 * Turns an advertising-failure broadcast into a long toast: it reads the failure code extra, picks
 * a localized reason for it and shows the reason. For the AdvertiseCallback codes and for unknown
 * codes, the message is the start_error_prefix string, then a space, then the reason.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.bluetooth.le.AdvertiseCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dranoro.bluetoothletool.R;

public class AdvertisingFailureReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1. That matches no case, so it falls to the unknown-error text.
        int code = intent.getIntExtra(AdvertiserService.ADVERTISING_FAILED_EXTRA_CODE, -1);
        String errorMessage = context.getString(R.string.start_error_prefix);
        switch (code) {
            case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                errorMessage += " " + context.getString(R.string.start_error_already_started);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                errorMessage += " " + context.getString(R.string.start_error_too_large);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                errorMessage += " " + context.getString(R.string.start_error_unsupported);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                errorMessage += " " + context.getString(R.string.start_error_internal);
                break;
            case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                errorMessage += " " + context.getString(R.string.start_error_too_many);
                break;
            // Uses assignment rather than append, so the prefix is dropped and the message is a
            // single space followed by the timed-out text.
            case AdvertiserService.ADVERTISING_TIMED_OUT:
                errorMessage = " " + context.getString(R.string.advertising_timedout);
                break;
            default:
                errorMessage += " " + context.getString(R.string.start_error_unknown);
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
}
