/*
 * Supplies DeviceTypeDAO to the graph by calling DatabaseModule.provideDeviceTypeDAO with a
 * database taken from the injected provider, rejecting a null result.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDeviceTypeDAOFactory implements Factory<DeviceTypeDAO> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDeviceTypeDAOFactory(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DeviceTypeDAO get() {
    return Preconditions.checkNotNull(
        module.provideDeviceTypeDAO(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDeviceTypeDAOFactory create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDeviceTypeDAOFactory(module, appDatabaseProvider);
  }

  /**
   * Same null check, but with the module and database passed directly instead of through
   * providers.
   */
  public static DeviceTypeDAO proxyProvideDeviceTypeDAO(
      DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.provideDeviceTypeDAO(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
