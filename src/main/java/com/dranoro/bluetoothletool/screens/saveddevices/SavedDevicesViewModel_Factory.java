/*
 * Builds SavedDevicesViewModel objects from three providers. get() first constructs the view model
 * with the Application, then sets the inherited preferences helper, then the repository field.
 * Every get() asks each provider again and returns a new view model. Whether the helper or the
 * repository is shared between view models therefore depends only on the providers passed in.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.app.Application;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedDevicesViewModel_Factory implements Factory<SavedDevicesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<SavedDevicesRepository> savedDevicesRepositoryProvider;

  public SavedDevicesViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.savedDevicesRepositoryProvider = savedDevicesRepositoryProvider;
  }

  @Override
  public SavedDevicesViewModel get() {
    // Only the Application reaches the constructor, so right after this line both injected fields
    // are still null.
    SavedDevicesViewModel instance =
        newSavedDevicesViewModel(
        applicationProvider.get());
    // The base-class field is set before the subclass repository, in the same order that
    // SavedDevicesViewModel_MembersInjector.injectMembers uses.
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
        SavedDevicesViewModel_MembersInjector.injectSavedDevicesRepository(instance, savedDevicesRepositoryProvider.get());
    return instance;
  }

  public static SavedDevicesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    return new SavedDevicesViewModel_Factory(applicationProvider, sharedPreferencesHelperProvider, savedDevicesRepositoryProvider);
  }

  /**
   * Plain construction with no fields set. A caller that uses this directly must also supply the
   * helper and the repository before calling any data or tutorial method.
   */
  public static SavedDevicesViewModel newSavedDevicesViewModel(Application application) {
    return new SavedDevicesViewModel(application);
  }
}
