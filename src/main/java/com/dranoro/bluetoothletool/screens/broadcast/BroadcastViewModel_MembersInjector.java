/*
 * Fills the injected fields of an existing BroadcastViewModel from two providers: the base class
 * helper first, then the repository, then this class's own helper. The static inject methods write
 * the fields directly, and the view model factory reuses them. sharedPreferencesHelper is
 * package-private, so these writes only compile from inside this package.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastViewModel_MembersInjector implements MembersInjector<BroadcastViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<BroadcastRepository> broadcastRepositoryProvider;

  public BroadcastViewModel_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<BroadcastRepository> broadcastRepositoryProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.broadcastRepositoryProvider = broadcastRepositoryProvider;
  }

  public static MembersInjector<BroadcastViewModel> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<BroadcastRepository> broadcastRepositoryProvider) {
    return new BroadcastViewModel_MembersInjector(
        sharedPreferencesHelperProvider, broadcastRepositoryProvider);
  }

  @Override
  public void injectMembers(BroadcastViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectBroadcastRepository(instance, broadcastRepositoryProvider.get());
    // Each provider get call here is a separate request, so the base and subclass helper fields
    // come from two requests to the same provider.
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
  }

  public static void injectBroadcastRepository(
      BroadcastViewModel instance, BroadcastRepository broadcastRepository) {
    // A plain field assignment with no null check, so a repeat call overwrites the earlier
    // repository.
    instance.broadcastRepository = broadcastRepository;
  }

  public static void injectSharedPreferencesHelper(
      BroadcastViewModel instance, SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }
}
