package com.dranoro.bluetoothletool.screens.location;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class LocationModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = LocationModule.PresenterModule.class)
    abstract LocationFragment locationFragment();

    @dagger.Module
    public abstract static class PresenterModule {
        /**
         * Binds the Presenter interface to LocationPresenter. Installed in the fragment
         * subcomponent, so FragmentScope gives one presenter per fragment subcomponent.
         */
        @FragmentScope
        @Binds
        abstract LocationContract.Presenter locationPresenter(LocationPresenter presenter);
    }
}
