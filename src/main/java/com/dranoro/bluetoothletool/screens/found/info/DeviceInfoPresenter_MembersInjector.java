/*
 * Fills the appDatabase field of a DeviceInfoPresenter from a Dagger provider; injectMembers takes
 * a value from the provider on each call.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoPresenter_MembersInjector implements MembersInjector<DeviceInfoPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DeviceInfoPresenter_MembersInjector(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<DeviceInfoPresenter> create(Provider<AppDatabase> appDatabaseProvider) {
    return new DeviceInfoPresenter_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(DeviceInfoPresenter instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the presenter's package.
   */
  public static void injectAppDatabase(DeviceInfoPresenter instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
