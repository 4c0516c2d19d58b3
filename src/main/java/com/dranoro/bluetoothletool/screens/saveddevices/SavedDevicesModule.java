/*
 * Marks SavedDevicesFragment as getting its own fragment-scoped AndroidInjector through
 * ContributesAndroidInjector. The abstract method is a declaration only.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SavedDevicesModule {
    @FragmentScope
    @ContributesAndroidInjector
    abstract SavedDevicesFragment pairedFragment();
    
}
