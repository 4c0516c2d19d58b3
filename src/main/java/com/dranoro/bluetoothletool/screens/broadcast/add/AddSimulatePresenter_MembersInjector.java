/*
 * Sets the injected appDatabase field of an existing AddSimulatePresenter. The presenter factory
 * also calls the static injectAppDatabase right after construction.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSimulatePresenter_MembersInjector implements MembersInjector<AddSimulatePresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public AddSimulatePresenter_MembersInjector(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<AddSimulatePresenter> create(Provider<AppDatabase> appDatabaseProvider) {
    return new AddSimulatePresenter_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(AddSimulatePresenter instance) {
    // Takes a database from the provider on every call, so injecting twice assigns whatever
    // instance the provider returns each time.
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectAppDatabase(AddSimulatePresenter instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
