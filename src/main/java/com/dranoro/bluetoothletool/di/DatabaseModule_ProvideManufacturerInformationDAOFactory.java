/*
 * Supplies ManufacturerInformationDAO by delegating to
 * DatabaseModule.provideManufacturerInformationDAO, with the database pulled from a provider at
 * call time rather than at construction.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideManufacturerInformationDAOFactory implements Factory<ManufacturerInformationDAO> {
  private final DatabaseModule module;

  /**
   * Held as a provider so the database is resolved only when get() runs, not when this factory is
   * built.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideManufacturerInformationDAOFactory(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ManufacturerInformationDAO get() {
    return Preconditions.checkNotNull(
        module.provideManufacturerInformationDAO(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideManufacturerInformationDAOFactory create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideManufacturerInformationDAOFactory(module, appDatabaseProvider);
  }

  /**
   * Static form taking ready objects, for callers that already hold the module and database;
   * applies the same null rule.
   */
  public static ManufacturerInformationDAO proxyProvideManufacturerInformationDAO(
      DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.provideManufacturerInformationDAO(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
