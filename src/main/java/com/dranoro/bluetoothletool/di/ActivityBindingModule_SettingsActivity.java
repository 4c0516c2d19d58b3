/*
 * Declares the injector for SettingsActivity: a subcomponent built with AppSettingsModule, whose
 * builder is put into the activity-injector map under SettingsActivity.class.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Activity;

import com.dranoro.bluetoothletool.screens.settings.AppSettingsModule;
import com.dranoro.bluetoothletool.screens.settings.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.class)
public abstract class ActivityBindingModule_SettingsActivity {
  /**
   * Not meant to be created; the module has only abstract members.
   */
  private ActivityBindingModule_SettingsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Builder builder);

  /**
   * ActivityScope here means any ActivityScope binding in AppSettingsModule yields one instance
   * per SettingsActivity injection, not one per app.
   */
  @ActivityScope
  @Subcomponent(modules = AppSettingsModule.class)
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
  }
}
