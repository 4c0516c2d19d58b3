/*
 * Supplies BroadcastDAO through DatabaseModule.provideSimulateDAO, with the database obtained
 * lazily from a provider and null results rejected.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSimulateDAOFactory implements Factory<BroadcastDAO> {
  private final DatabaseModule module;

  /**
   * Resolved only inside get(), so constructing this factory does not request an AppDatabase.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSimulateDAOFactory(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BroadcastDAO get() {
    return Preconditions.checkNotNull(
        module.provideSimulateDAO(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideSimulateDAOFactory create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSimulateDAOFactory(module, appDatabaseProvider);
  }

  /**
   * Takes the module and database as plain arguments, skipping providers, with the same null
   * check.
   */
  public static BroadcastDAO proxyProvideSimulateDAO(
      DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        instance.provideSimulateDAO(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
