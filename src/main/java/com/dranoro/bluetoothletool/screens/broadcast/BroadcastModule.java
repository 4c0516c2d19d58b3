/*
 * Registers a fragment-scoped Android injector so that BroadcastFragment can receive its
 * dependencies.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class BroadcastModule {

    @FragmentScope
    @ContributesAndroidInjector
    abstract BroadcastFragment broadcastFragment();
}
