/*
 * Fills the sharedPreferencesHelper field of a BaseViewModel through Dagger's MembersInjector
 * contract. create wraps a Provider. Each injectMembers call asks that provider for a helper and
 * assigns it through the static injectSharedPreferencesHelper, which callers can also use directly
 * with a helper they already hold. Whether repeated injections share one helper depends on the
 * provider's scope, not on this class.
 */
package com.dranoro.bluetoothletool.base;

import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public BaseViewModel_MembersInjector(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseViewModel> create(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new BaseViewModel_MembersInjector(sharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
  }

  public static void injectSharedPreferencesHelper(BaseViewModel instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }
}
