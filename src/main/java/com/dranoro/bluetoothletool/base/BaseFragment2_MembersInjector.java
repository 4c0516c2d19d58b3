/*
 * Injects the child fragment injector that BaseFragment2 inherits from DaggerFragment.
 * BaseFragment2 declares no @Inject fields of its own, so the view model type parameter only
 * passes through here.
 */
package com.dranoro.bluetoothletool.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment2_MembersInjector<ViewModel extends BaseViewModel>
    implements MembersInjector<BaseFragment2<ViewModel>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseFragment2_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static <ViewModel extends BaseViewModel> MembersInjector<BaseFragment2<ViewModel>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    // Static factory equal to the constructor.
    return new BaseFragment2_MembersInjector<ViewModel>(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment2<ViewModel> instance) {
    // The provider is read on each call, so each fragment receives what the binding supplies at
    // injection time.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
