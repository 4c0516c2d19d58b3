/*
 * Fills the injected fields of a SavedDevicesFragment. injectMembers first sets the child fragment
 * injector through the DaggerFragment helper, then writes the view model taken from its provider.
 * Each call asks both providers afresh, so whether the same view model comes back depends on the
 * provider's scope.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SavedDevicesFragment_MembersInjector
    implements MembersInjector<SavedDevicesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SavedDevicesViewModel> savedDevicesViewModelProvider;

  public SavedDevicesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SavedDevicesViewModel> savedDevicesViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.savedDevicesViewModelProvider = savedDevicesViewModelProvider;
  }

  public static MembersInjector<SavedDevicesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SavedDevicesViewModel> savedDevicesViewModelProvider) {
    return new SavedDevicesFragment_MembersInjector(
        childFragmentInjectorProvider, savedDevicesViewModelProvider);
  }

  @Override
  public void injectMembers(SavedDevicesFragment instance) {
    // This call type-checks only because the fragment is a DaggerFragment subtype through its base
    // class.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectSavedDevicesViewModel(instance, savedDevicesViewModelProvider.get());
  }

  public static void injectSavedDevicesViewModel(
      SavedDevicesFragment instance, SavedDevicesViewModel savedDevicesViewModel) {
    // A direct field write, which is why the fragment's field cannot be private.
    instance.savedDevicesViewModel = savedDevicesViewModel;
  }
}
