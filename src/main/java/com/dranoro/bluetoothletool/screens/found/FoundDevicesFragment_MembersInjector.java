/*
 * Fills a FoundDevicesFragment's injected fields from two providers. The child fragment injector
 * goes through the DaggerFragment injector, and the FoundDevicesViewModel is written straight to
 * the fragment's field. Each injectMembers call asks each provider once, so a fragment gets
 * whatever instances the providers return at that moment.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FoundDevicesFragment_MembersInjector implements MembersInjector<FoundDevicesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FoundDevicesViewModel> foundDevicesViewModelProvider;

  public FoundDevicesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FoundDevicesViewModel> foundDevicesViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.foundDevicesViewModelProvider = foundDevicesViewModelProvider;
  }

  public static MembersInjector<FoundDevicesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FoundDevicesViewModel> foundDevicesViewModelProvider) {
    return new FoundDevicesFragment_MembersInjector(
        childFragmentInjectorProvider, foundDevicesViewModelProvider);
  }

  @Override
  public void injectMembers(FoundDevicesFragment instance) {
    // The inherited child injector is set first, then the fragment's own view model field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectFoundDevicesViewModel(instance, foundDevicesViewModelProvider.get());
  }

  /**
   * Static, so callers can assign the view model without building an injector. It writes the
   * package-visible field with no null check.
   */
  public static void injectFoundDevicesViewModel(
      FoundDevicesFragment instance, FoundDevicesViewModel foundDevicesViewModel) {
    instance.foundDevicesViewModel = foundDevicesViewModel;
  }
}
