/*
 * Builds a FoundDevicesViewModel from three providers. The Application goes to the constructor,
 * then the shared preferences helper and the saved devices repository are written into fields.
 * Each get call makes a new view model and asks the providers afresh.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.app.Application;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoundDevicesViewModel_Factory implements Factory<FoundDevicesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<SavedDevicesRepository> savedDevicesRepositoryProvider;

  public FoundDevicesViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.savedDevicesRepositoryProvider = savedDevicesRepositoryProvider;
  }

  @Override
  public FoundDevicesViewModel get() {
    FoundDevicesViewModel instance = new FoundDevicesViewModel(applicationProvider.get());
    // The helper is set twice, once through BaseViewModel's injector and once into this class's
    // own field. Each call asks the provider separately, so the two may be different objects if
    // the provider is not scoped.
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    FoundDevicesViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    FoundDevicesViewModel_MembersInjector.injectSavedDevicesRepository(instance, savedDevicesRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers for later get calls.
   */
  public static FoundDevicesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider) {
    return new FoundDevicesViewModel_Factory(
        applicationProvider, sharedPreferencesHelperProvider, savedDevicesRepositoryProvider);
  }

  /**
   * Construction only. The caller must then set the helper and repository fields itself.
   */
  public static FoundDevicesViewModel newFoundDevicesViewModel(Application application) {
    return new FoundDevicesViewModel(application);
  }
}
