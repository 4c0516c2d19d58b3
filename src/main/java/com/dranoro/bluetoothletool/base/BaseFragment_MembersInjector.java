/*
 * Fills the injectable fields of a BaseFragment: first the child fragment injector held by
 * DaggerFragment, then the presenter, then the shared preferences helper. Each injectMembers call
 * asks every provider once, so whether fragments share a presenter or helper depends on the
 * bindings' scopes. The static inject methods each set one field and can be used on their own.
 */
package com.dranoro.bluetoothletool.base;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<Presenter extends BaseContract.Presenter>
    implements MembersInjector<BaseFragment<Presenter>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Supplies the presenter that the fragment binds to on resume.
   */
  private final Provider<Presenter> presenterProvider;

  /**
   * Supplies the helper whose setTutorials the showcase dismiss listener calls.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Presenter> presenterProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static <Presenter extends BaseContract.Presenter> MembersInjector<BaseFragment<Presenter>>
      create(
          Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
          Provider<Presenter> presenterProvider,
          Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new BaseFragment_MembersInjector<Presenter>(
        childFragmentInjectorProvider, presenterProvider, sharedPreferencesHelperProvider);
  }

  /**
   * The superclass field is set first, then this class's fields in declaration order; each step is
   * a plain assignment independent of the others.
   */
  @Override
  public void injectMembers(BaseFragment<Presenter> instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
  }

  public static <Presenter extends BaseContract.Presenter> void injectPresenter(
      BaseFragment<Presenter> instance, Presenter presenter) {
    // Direct write to the protected field, which this class reaches because it shares
    // BaseFragment's package.
    instance.presenter = presenter;
  }

  public static <Presenter extends BaseContract.Presenter> void injectSharedPreferencesHelper(
      BaseFragment<Presenter> instance, SharedPreferencesHelper sharedPreferencesHelper) {
    // Until this runs, the fragment's dismiss listener has no helper to call.
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }
}
