/*
 * Declares the injector for DeviceInfoActivity: a subcomponent with DeviceInfoModule, bound into
 * the activity-injector map under that activity's class so each injected activity gets its own
 * subcomponent.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Activity;

import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoActivity;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBindingModule_PairDeviceActivity.DeviceInfoActivitySubcomponent.class)
public abstract class ActivityBindingModule_PairDeviceActivity {
  private ActivityBindingModule_PairDeviceActivity() {}

  /**
   * The builder serves as the injector factory; the dispatching injector calls it when an activity
   * of class DeviceInfoActivity is injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(DeviceInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DeviceInfoActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = DeviceInfoModule.class)
  public interface DeviceInfoActivitySubcomponent extends AndroidInjector<DeviceInfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceInfoActivity> {}
  }
}
