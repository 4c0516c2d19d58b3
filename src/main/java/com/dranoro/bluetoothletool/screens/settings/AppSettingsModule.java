/*
 * Tells the injector to supply AppSettingsPresenter wherever an AppSettingsContract.Presenter is
 * requested, held under the activity scope annotation.
 */
package com.dranoro.bluetoothletool.screens.settings;

import com.dranoro.bluetoothletool.di.ActivityScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppSettingsModule {

    @ActivityScope
    @Binds
    abstract AppSettingsContract.Presenter appSettingsPresenter(
            AppSettingsPresenter presenter
    );

}
