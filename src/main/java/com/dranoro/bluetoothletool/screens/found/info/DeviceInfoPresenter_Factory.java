/*
 * Builds DeviceInfoPresenter instances for Dagger: get() calls the no-argument constructor, then
 * sets appDatabase through DeviceInfoPresenter_MembersInjector, taking a value from the provider
 * on each call.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoPresenter_Factory implements Factory<DeviceInfoPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DeviceInfoPresenter_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DeviceInfoPresenter get() {
    DeviceInfoPresenter instance = new DeviceInfoPresenter();
    DeviceInfoPresenter_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    return instance;
  }

  public static DeviceInfoPresenter_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DeviceInfoPresenter_Factory(appDatabaseProvider);
  }

  /**
   * Returns a presenter without injection, so its appDatabase stays null until something sets it.
   */
  public static DeviceInfoPresenter newDeviceInfoPresenter() {
    return new DeviceInfoPresenter();
  }
}
