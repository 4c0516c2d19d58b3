/*
 * Supplies AppSettingsPresenter objects. create() always returns the one stateless factory held in
 * INSTANCE, while each get() constructs a new presenter.
 */
package com.dranoro.bluetoothletool.screens.settings;

import dagger.internal.Factory;

public final class AppSettingsPresenter_Factory implements Factory<AppSettingsPresenter> {
  private static final AppSettingsPresenter_Factory INSTANCE = new AppSettingsPresenter_Factory();

  @Override
  public AppSettingsPresenter get() {
    return new AppSettingsPresenter();
  }

  public static AppSettingsPresenter_Factory create() {
    return INSTANCE;
  }
}
