/*
 * Injects a SettingsActivity after it has been created. injectMembers reads its three providers in
 * turn. It writes the support-library fragment injector and the platform fragment injector through
 * the DaggerAppCompatActivity injector, then the settings presenter through the BaseActivity
 * injector. Providers are read only when injectMembers runs, so each injection takes fresh values
 * from them.
 */
package com.dranoro.bluetoothletool.screens.settings;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * This Fragment is the support-library type from the import. The next field spells out
   * android.app.Fragment in full because both types share the simple name.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AppSettingsContract.Presenter> presenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AppSettingsContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AppSettingsContract.Presenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    // The presenter is set last, after both fragment injectors. Each call takes whatever
    // presenterProvider returns, under that provider's own scoping.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
