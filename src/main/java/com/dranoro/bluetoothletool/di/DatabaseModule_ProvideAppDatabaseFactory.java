/*
 * Dagger factory that gets the AppDatabase from DatabaseModule.provideAppDatabase, passing it a
 * Context taken from the injected provider. get calls the module method again on every call, so
 * this class caches nothing itself.
 */
package com.dranoro.bluetoothletool.di;

import android.content.Context;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // A null from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /**
   * Applies the same null check as get, for callers that already hold the module and a Context.
   */
  public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
