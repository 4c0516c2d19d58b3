/*
 * Registers three screen ViewModels into a multibound map keyed by their class, and binds
 * ViewModelFactory as the ViewModelProvider.Factory implementation.
 */
package com.dranoro.bluetoothletool.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.dranoro.bluetoothletool.ViewModelFactory;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastViewModel;
import com.dranoro.bluetoothletool.screens.notifications.NotificationViewModel;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

/**
 * ViewModels module
 */
@dagger.Module
abstract class ViewModelBindingModule {

    @Binds
    @IntoMap
    @ViewModelKey(BroadcastViewModel.class)
    abstract ViewModel bindBroadcastViewModel(BroadcastViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel.class)
    abstract ViewModel bindNotificationViewModel(NotificationViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SavedDevicesViewModel.class)
    abstract ViewModel bindSavedDevicesViewModel(SavedDevicesViewModel viewModel);

    /**
     * Any request for ViewModelProvider.Factory receives ViewModelFactory.
     */
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
