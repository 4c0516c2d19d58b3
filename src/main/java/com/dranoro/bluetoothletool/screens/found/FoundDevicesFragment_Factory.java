/*
 * Builds FoundDevicesFragment instances for Dagger. get() creates the fragment with its
 * no-argument constructor, then injects the child fragment injector and the view model through the
 * members injectors. It takes a fresh value from each provider on every call.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoundDevicesFragment_Factory implements Factory<FoundDevicesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<FoundDevicesViewModel> foundDevicesViewModelProvider;

  public FoundDevicesFragment_Factory(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FoundDevicesViewModel> foundDevicesViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.foundDevicesViewModelProvider = foundDevicesViewModelProvider;
  }

  @Override
  public FoundDevicesFragment get() {
    // Construction comes first and both injections follow, so neither injected field is set while
    // the constructor runs.
    FoundDevicesFragment instance = newFoundDevicesFragment();
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    FoundDevicesFragment_MembersInjector.injectFoundDevicesViewModel(
        instance, foundDevicesViewModelProvider.get());
    return instance;
  }

  public static FoundDevicesFragment_Factory create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FoundDevicesViewModel> foundDevicesViewModelProvider) {
    return new FoundDevicesFragment_Factory(
        childFragmentInjectorProvider, foundDevicesViewModelProvider);
  }

  /**
   * Creates the bare instance with nothing injected. It is used by get() before the members
   * injectors run.
   */
  public static FoundDevicesFragment newFoundDevicesFragment() {
    return new FoundDevicesFragment();
  }
}
