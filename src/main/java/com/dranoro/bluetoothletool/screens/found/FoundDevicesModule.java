/*
 * Declares that FoundDevicesFragment gets its own fragment-scoped Android injector through
 * ContributesAndroidInjector.
 */
package com.dranoro.bluetoothletool.screens.found;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class FoundDevicesModule {

    @FragmentScope
    @ContributesAndroidInjector
    abstract FoundDevicesFragment foundDevicesFragment();

}
