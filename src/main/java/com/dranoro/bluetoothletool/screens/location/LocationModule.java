package com.dranoro.bluetoothletool.screens.location;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class LocationModule {

    @FragmentScope
    @ContributesAndroidInjector
    abstract LocationFragment locationFragment();

    /**
     * Binds the Presenter interface to LocationPresenter. FragmentScope gives one presenter per
     * fragment subcomponent.
     */
    @FragmentScope
    @Binds
    abstract LocationContract.Presenter locationPresenter(LocationPresenter presenter);
}
