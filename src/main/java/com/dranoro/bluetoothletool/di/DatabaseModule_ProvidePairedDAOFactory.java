/*
 * Supplies SavedDeviceDAO through DatabaseModule.providePairedDAO, taking the database from a
 * provider and rejecting null.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePairedDAOFactory implements Factory<SavedDeviceDAO> {
  /**
   * The module instance whose providePairedDAO method does the work.
   */
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePairedDAOFactory(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SavedDeviceDAO get() {
    return Preconditions.checkNotNull(
        module.providePairedDAO(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static DatabaseModule_ProvidePairedDAOFactory create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePairedDAOFactory(module, appDatabaseProvider);
  }

  /**
   * Direct-argument variant of get() with identical null handling.
   */
  public static SavedDeviceDAO proxyProvidePairedDAO(
      DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.providePairedDAO(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
