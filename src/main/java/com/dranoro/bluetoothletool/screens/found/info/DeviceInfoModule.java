/*
 * Binds the presenter interface to DeviceInfoPresenter, with one instance for each activity scope.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import com.dranoro.bluetoothletool.di.ActivityScope;

import dagger.Binds;

@dagger.Module
public abstract class DeviceInfoModule {

    @ActivityScope
    @Binds
    abstract DeviceInfoContract.Presenter pairDevicePresenter(DeviceInfoPresenter devicePresenter);
}
