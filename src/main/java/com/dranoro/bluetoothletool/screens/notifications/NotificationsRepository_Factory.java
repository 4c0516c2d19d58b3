/*
 * Builds a NotificationsRepository on each get by pulling a DAO from the held provider and passing
 * it to the injected constructor. The static create method is a shortcut to the same constructor.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsRepository_Factory
    implements Factory<NotificationsRepository> {
  private final Provider<NotificationDAO> notificationDAOProvider;

  public NotificationsRepository_Factory(Provider<NotificationDAO> notificationDAOProvider) {
    this.notificationDAOProvider = notificationDAOProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Nothing is cached, so every call asks the provider again and returns a new repository.
    return new NotificationsRepository(notificationDAOProvider.get());
  }

  public static NotificationsRepository_Factory create(
      Provider<NotificationDAO> notificationDAOProvider) {
    return new NotificationsRepository_Factory(notificationDAOProvider);
  }
}
