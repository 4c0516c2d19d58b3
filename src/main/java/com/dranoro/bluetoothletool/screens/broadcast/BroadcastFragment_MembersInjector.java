/*
 * Fills a BroadcastFragment's injected fields: first the child-fragment injector, through the
 * DaggerFragment injector, then the view model. Every injectMembers call asks each provider again,
 * so the providers' scopes decide whether instances are shared. injectBroadcastViewModel writes
 * straight to the fragment's field from this class, so that field must stay visible within the
 * package.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BroadcastFragment_MembersInjector implements MembersInjector<BroadcastFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<BroadcastViewModel> broadcastViewModelProvider;

  public BroadcastFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<BroadcastViewModel> broadcastViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.broadcastViewModelProvider = broadcastViewModelProvider;
  }

  public static MembersInjector<BroadcastFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<BroadcastViewModel> broadcastViewModelProvider) {
    return new BroadcastFragment_MembersInjector(
        childFragmentInjectorProvider, broadcastViewModelProvider);
  }

  @Override
  public void injectMembers(BroadcastFragment instance) {
    // Each get() is called per injection, not cached in this class.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectBroadcastViewModel(instance, broadcastViewModelProvider.get());
  }

  public static void injectBroadcastViewModel(BroadcastFragment instance,
      BroadcastViewModel broadcastViewModel) {
    instance.broadcastViewModel = broadcastViewModel;
  }
}
