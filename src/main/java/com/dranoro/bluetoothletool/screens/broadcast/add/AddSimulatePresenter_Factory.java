/*
 * Builds AddSimulatePresenter instances for Dagger. get constructs a new presenter and sets its
 * appDatabase field from the provider, so every call returns a new object.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSimulatePresenter_Factory implements Factory<AddSimulatePresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public AddSimulatePresenter_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AddSimulatePresenter get() {
    AddSimulatePresenter instance = new AddSimulatePresenter();
    AddSimulatePresenter_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  public static AddSimulatePresenter_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new AddSimulatePresenter_Factory(appDatabaseProvider);
  }

  /**
   * Returns a presenter without its database. appDatabase stays null until it is injected
   * separately.
   */
  public static AddSimulatePresenter newAddSimulatePresenter() {
    return new AddSimulatePresenter();
  }
}
