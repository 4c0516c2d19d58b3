/*
 * Declares MainActivity's injector: a subcomponent over the five screen modules plus a map entry
 * that lets the application's dispatching injector find its builder by MainActivity.class.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Activity;

import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastModule;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesModule;
import com.dranoro.bluetoothletool.screens.location.LocationModule;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsModule;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class FragmentBindingModule_MainActivity {
  /**
   * Not instantiable; the module has only abstract and nested declarations.
   */
  private FragmentBindingModule_MainActivity() {}

  /**
   * Map key is the activity class; when MainActivity is injected, this builder creates a new
   * subcomponent for that instance.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  /**
   * All five modules share this one subcomponent, so an ActivityScope binding in any of them is
   * one object per MainActivity injection.
   */
  @ActivityScope
  @Subcomponent(modules = {
          SavedDevicesModule.class,
          FoundDevicesModule.class,
          BroadcastModule.class,
          LocationModule.class,
          NotificationsModule.class})
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
