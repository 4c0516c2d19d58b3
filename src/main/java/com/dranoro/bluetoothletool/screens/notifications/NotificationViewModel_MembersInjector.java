/*
 * Sets the injected fields of an existing NotificationViewModel: the shared preferences helper
 * held by the base class, then the saved devices repository and the notifications repository. The
 * two static inject methods are shared with NotificationViewModel_Factory, so building through the
 * factory and injecting later both set the fields in the same way.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationViewModel_MembersInjector
    implements MembersInjector<NotificationViewModel> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<SavedDevicesRepository> savedDevicesRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationViewModel_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.savedDevicesRepositoryProvider = savedDevicesRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  public static MembersInjector<NotificationViewModel> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<SavedDevicesRepository> savedDevicesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationViewModel_MembersInjector(
        sharedPreferencesHelperProvider, savedDevicesRepositoryProvider, notificationsRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationViewModel instance) {
    BaseViewModel_MembersInjector.injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectSavedDevicesRepository(instance, savedDevicesRepositoryProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
  }

  public static void injectSavedDevicesRepository(
      NotificationViewModel instance, SavedDevicesRepository savedDevicesRepository) {
    // Direct assignment relies on the field being visible in this package; savedDevicesRepository
    // is public and notificationsRepository is package-private.
    instance.savedDevicesRepository = savedDevicesRepository;
  }

  public static void injectNotificationsRepository(
      NotificationViewModel instance, NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }
}
