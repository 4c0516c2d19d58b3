/*
 * Builds BroadcastViewModel instances by constructing one with the Application and then filling
 * its injected fields from three providers. Fields set through the base class injector are filled
 * before this class's own, in the same order the members injector uses.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.app.Application;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastViewModel_Factory implements Factory<BroadcastViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<BroadcastRepository> broadcastRepositoryProvider;

  public BroadcastViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<BroadcastRepository> broadcastRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.broadcastRepositoryProvider = broadcastRepositoryProvider;
  }

  @Override
  public BroadcastViewModel get() {
    // The constructor gets only the Application; the repository and preferences helper are set
    // after it returns, so the constructor cannot use them.
    BroadcastViewModel instance = newBroadcastViewModel(applicationProvider.get());
    // The helper provider is asked twice, once for the base class field and once for this class's
    // field; unless that binding is scoped, the two calls can return different instances.
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    BroadcastViewModel_MembersInjector.injectBroadcastRepository(instance, broadcastRepositoryProvider.get());
    BroadcastViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    return instance;
  }

  public static BroadcastViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<BroadcastRepository> broadcastRepositoryProvider) {
    return new BroadcastViewModel_Factory(
        applicationProvider, sharedPreferencesHelperProvider, broadcastRepositoryProvider);
  }

  public static BroadcastViewModel newBroadcastViewModel(Application application) {
    return new BroadcastViewModel(application);
  }
}
