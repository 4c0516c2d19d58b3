/*
 * Writes the injected fields of an existing FoundDevicesViewModel from two providers.
 * injectMembers sets the BaseViewModel helper, this class's own helper and the saved devices
 * repository, in that order, asking the helper provider once for each of its two fields. Each
 * static helper sets a single field, as FoundDevicesViewModel_Factory does right after
 * construction.
 */
package com.dranoro.bluetoothletool.screens.found;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundDevicesViewModel_MembersInjector implements MembersInjector<FoundDevicesViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<SavedDevicesRepository> savedDevicesRepositoryProvider;

  public FoundDevicesViewModel_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.savedDevicesRepositoryProvider = savedDevicesRepositoryProvider;
  }

  public static MembersInjector<FoundDevicesViewModel> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    return new FoundDevicesViewModel_MembersInjector(sharedPreferencesHelperProvider, savedDevicesRepositoryProvider);
  }

  @Override
  public void injectMembers(FoundDevicesViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    // FoundDevicesViewModel declares its own sharedPreferencesHelper field, which is assigned here
    // in addition to the one the base injector sets.
    instance.sharedPreferencesHelper = sharedPreferencesHelperProvider.get();
    instance.savedDevicesRepository = savedDevicesRepositoryProvider.get();
  }

  /**
   * Writes the public field directly, with no null check.
   */
  public static void injectSharedPreferencesHelper(
      FoundDevicesViewModel instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  public static void injectSavedDevicesRepository(
      FoundDevicesViewModel instance,
      SavedDevicesRepository savedDevicesRepository) {
    instance.savedDevicesRepository = savedDevicesRepository;
  }
}
