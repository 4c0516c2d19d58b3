/*
 * Fills the injectable fields of a SavedDevicesViewModel that already exists. injectMembers takes
 * one value from each provider. It writes the preferences helper through the base-class injector,
 * then the repository through the static setter below. The constructor plays no part, and
 * SavedDevicesViewModel_Factory reuses that same static setter, so both paths assign the
 * repository the same way.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedDevicesViewModel_MembersInjector
    implements MembersInjector<SavedDevicesViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<SavedDevicesRepository> savedDevicesRepositoryProvider;

  public SavedDevicesViewModel_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.savedDevicesRepositoryProvider = savedDevicesRepositoryProvider;
  }

  /**
   * Returns a new injector on every call; the providers are only stored here and are not read
   * until injectMembers runs.
   */
  public static MembersInjector<SavedDevicesViewModel> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    return new SavedDevicesViewModel_MembersInjector(sharedPreferencesHelperProvider, savedDevicesRepositoryProvider);
  }

  @Override
  public void injectMembers(SavedDevicesViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(
        instance, sharedPreferencesHelperProvider.get());
    // The base-class helper is set first and the repository second, matching the factory.
    injectSavedDevicesRepository(instance, savedDevicesRepositoryProvider.get());
  }

  /**
   * A plain field assignment with no check. A later call replaces whatever repository the instance
   * held before.
   */
  public static void injectSavedDevicesRepository(
      SavedDevicesViewModel instance, SavedDevicesRepository savedDevicesRepository) {
    instance.savedDevicesRepository = savedDevicesRepository;
  }
}
