/*
 * Injects the one field BaseDialogFragment gets through Dagger: the child fragment injector kept
 * by its Dagger dialog superclass. The view model type parameter only passes through, and no view
 * model is injected here.
 */
package com.dranoro.bluetoothletool.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<ViewModel extends BaseViewModel>
    implements MembersInjector<BaseDialogFragment<ViewModel>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static <ViewModel extends BaseViewModel>
      MembersInjector<BaseDialogFragment<ViewModel>> create(
          Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    // Static factory equal to the constructor.
    return new BaseDialogFragment_MembersInjector<ViewModel>(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<ViewModel> instance) {
    // The provider is read on each call, so every injected dialog gets what the binding supplies
    // at that moment.
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
