/*
 * Registers three activities for member injection: each abstract method asks Dagger for an
 * activity subcomponent built with the listed screen module, scoped by ActivityScope so scoped
 * bindings last for one activity instance.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateActivity;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateModule;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoActivity;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoModule;
import com.dranoro.bluetoothletool.screens.settings.AppSettingsModule;
import com.dranoro.bluetoothletool.screens.settings.SettingsActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
abstract class ActivityBindingModule {

    @ActivityScope
    @ContributesAndroidInjector(modules = AddSimulateModule.class)
    abstract AddSimulateActivity addSimulateActivity();

    /**
     * The method name differs from the type it returns; DeviceInfoActivity is the activity
     * actually registered here.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = DeviceInfoModule.class)
    abstract DeviceInfoActivity pairDeviceActivity();

    @ActivityScope
    @ContributesAndroidInjector(modules = AppSettingsModule.class)
    abstract SettingsActivity settingsActivity();
}
