/*
 * Supplies NotificationDAO by calling DatabaseModule.provideNotificationDAO on a database read
 * from the injected provider, and refuses null.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNotificationDAOFactory implements Factory<NotificationDAO> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideNotificationDAOFactory(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationDAO get() {
    return Preconditions.checkNotNull(
        module.provideNotificationDAO(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static DatabaseModule_ProvideNotificationDAOFactory create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideNotificationDAOFactory(module, appDatabaseProvider);
  }

  /**
   * Bypasses providers: takes the module and database directly and applies the same non-null rule.
   */
  public static NotificationDAO proxyProvideNotificationDAO(
      DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.provideNotificationDAO(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
