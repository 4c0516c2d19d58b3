/*
 * Creates NotificationViewModel instances for Dagger from four providers. The Application goes to
 * the constructor, and the shared preferences helper and the two repositories are set afterwards
 * as fields. The base class's injector sets the helper and this class's members injector sets the
 * repositories, so a view model returned by get() has all three fields filled. create only wraps
 * the providers, and newNotificationViewModel returns a view model with no fields injected.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.app.Application;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<SavedDevicesRepository> savedDevicesRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.savedDevicesRepositoryProvider = savedDevicesRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Construction needs only the Application; every get() makes a new view model and asks each
    // provider again.
    NotificationViewModel instance = new NotificationViewModel(applicationProvider.get());
    // Field injection happens after the constructor returns, so the constructor itself cannot use
    // the helper or the repositories.
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    NotificationViewModel_MembersInjector.injectSavedDevicesRepository(instance, savedDevicesRepositoryProvider.get());
    NotificationViewModel_MembersInjector.injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    return instance;
  }

  public static NotificationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationViewModel_Factory(applicationProvider, sharedPreferencesHelperProvider, savedDevicesRepositoryProvider, notificationsRepositoryProvider);
  }

  public static NotificationViewModel newNotificationViewModel(Application application) {
    return new NotificationViewModel(application);
  }
}
