/*
 * Declares the injector for AddSimulateActivity: a subcomponent carrying AddSimulateModule, plus a
 * map binding that lets the application's dispatching injector find that subcomponent's builder by
 * the activity's class.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Activity;

import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateActivity;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBindingModule_AddSimulateActivity.AddSimulateActivitySubcomponent.class)
public abstract class ActivityBindingModule_AddSimulateActivity {
  /**
   * Never instantiated; every member is abstract or a nested interface.
   */
  private ActivityBindingModule_AddSimulateActivity() {}

  /**
   * Keyed by AddSimulateActivity.class, so an injection request for that activity uses this
   * builder to create a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(AddSimulateActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AddSimulateActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AddSimulateModule.class)
  public interface AddSimulateActivitySubcomponent extends AndroidInjector<AddSimulateActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddSimulateActivity> {}
  }
}
