/*
 * Module that tells the injector how to build a SharedPreferencesHelper from a Context.
 */
package com.dranoro.bluetoothletool.di;

import android.content.Context;

import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SharedPreferencesHelperModule {

    @Provides
    @Singleton
    SharedPreferencesHelper provideSharedPreferencesHelper(Context context) {
        return new SharedPreferencesHelper(context);
    }
}
