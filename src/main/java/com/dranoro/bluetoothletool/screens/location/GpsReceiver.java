/*
 * Ignores every other action, so a broader filter is harmless. The callback gets no detail of what
 * changed and must query the providers itself.
 */
package com.dranoro.bluetoothletool.screens.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Tells its callback each time the location providers change (PROVIDERS_CHANGED_ACTION).
 */
public class GpsReceiver extends BroadcastReceiver {

    private final LocationCallBack locationCallBack;

    public GpsReceiver(LocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant tolerates an intent with no action.
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            locationCallBack.onLocationTriggered();
        }
    }

    public interface LocationCallBack {
        void onLocationTriggered();
    }
}
