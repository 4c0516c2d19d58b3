/*
 * Provides one FusedLocationController for the whole app, built with the application Context so it
 * does not hold an activity.
 */
package com.dranoro.bluetoothletool.di;

import android.content.Context;

import com.dranoro.bluetoothletool.screens.location.FusedLocationController;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FusedLocationControllerModule {

    @Provides
    @Singleton
    FusedLocationController provideFusedLocationController(Context context) {
        return new FusedLocationController(context);
    }
}
