/*
 * Supplies NotificationsRepository instances by passing a NotificationDAO, fetched from its
 * provider on each request, to RepositoryBindingModule.notificationsRepository. create() builds
 * the factory from the module and provider, while proxyNotificationsRepository calls the same
 * module method with a ready DAO and skips the provider.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryBindingModule_NotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  private final RepositoryBindingModule module;

  /**
   * Held unresolved; it is read only when get() runs.
   */
  private final Provider<NotificationDAO> notificationDAOProvider;

  public RepositoryBindingModule_NotificationsRepositoryFactory(RepositoryBindingModule module,
      Provider<NotificationDAO> notificationDAOProvider) {
    this.module = module;
    this.notificationDAOProvider = notificationDAOProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Preconditions.checkNotNull throws NullPointerException carrying this message if the module
    // method returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(module.notificationsRepository(notificationDAOProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryBindingModule_NotificationsRepositoryFactory create(
      RepositoryBindingModule module, Provider<NotificationDAO> notificationDAOProvider) {
    return new RepositoryBindingModule_NotificationsRepositoryFactory(module, notificationDAOProvider);
  }

  public static NotificationsRepository proxyNotificationsRepository(
      RepositoryBindingModule instance, NotificationDAO notificationDAO) {
    return Preconditions.checkNotNull(instance.notificationsRepository(notificationDAO), "Cannot return null from a non-@Nullable @Provides method");
  }
}
