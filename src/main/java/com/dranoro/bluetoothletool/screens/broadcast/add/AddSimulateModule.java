/*
 * Binds AddSimulatePresenter as the AddSimulateContract.Presenter implementation, one instance per
 * activity scope.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import com.dranoro.bluetoothletool.di.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract  class AddSimulateModule {

    @ActivityScope
    @Binds
    abstract AddSimulateContract.Presenter addSimulatePresenter(AddSimulatePresenter presenter);
}
