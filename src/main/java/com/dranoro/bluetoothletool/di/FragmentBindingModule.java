/*
 * Registers MainActivity for injection with a subcomponent that carries five screen modules, so
 * bindings from all of them are available to MainActivity and what its subcomponent injects.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastModule;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesModule;
import com.dranoro.bluetoothletool.screens.location.LocationModule;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsModule;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
abstract class FragmentBindingModule {

    /**
     * ActivityScope ties scoped bindings from these five modules to one MainActivity instance.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = {
            SavedDevicesModule.class,
            FoundDevicesModule.class,
            BroadcastModule.class,
            LocationModule.class,
            NotificationsModule.class})
    abstract MainActivity mainActivity();
}
