/*
 * Fills the injected fields of an AddSimulateActivity from three providers. Each injection calls
 * get on every provider. It first sets the support and framework fragment injectors through the
 * DaggerAppCompatActivity helper, then sets the presenter through the BaseActivity helper.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AddSimulateActivity_MembersInjector implements MembersInjector<AddSimulateActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<AddSimulateContract.Presenter> presenterProvider;

  public AddSimulateActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AddSimulateContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that does the same as the constructor, returning the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<AddSimulateActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AddSimulateContract.Presenter> presenterProvider) {
    return new AddSimulateActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  /**
   * Called once per activity instance. Whether each get returns a new or a shared object depends
   * on the scope of that provider's binding.
   */
  @Override
  public void injectMembers(AddSimulateActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
