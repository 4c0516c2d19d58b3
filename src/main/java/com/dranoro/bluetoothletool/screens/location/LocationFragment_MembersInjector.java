/*
 * Fills the injected fields of a LocationFragment after it is constructed: the child-fragment
 * injector, the presenter and the shared-preferences helper. Each Provider is asked once per
 * injectMembers call, and the writes go through the static helpers of the base classes that
 * declare those fields.
 */
package com.dranoro.bluetoothletool.screens.location;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.base.BaseFragment_MembersInjector;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LocationContract.Presenter> presenterProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public LocationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationContract.Presenter> presenterProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<LocationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationContract.Presenter> presenterProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new LocationFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider, sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // Fields are set base class first: the DaggerFragment injector, then BaseFragment's presenter
    // and preferences helper. The presenter binding is FragmentScope, so within one subcomponent
    // every get() returns the same presenter.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseFragment_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider.get());
  }
}
