/*
 * Creates LocationPresenter instances: get() runs the no-argument constructor, then sets the
 * database and location controller fields through LocationPresenter_MembersInjector, so each call
 * returns a fully populated presenter.
 */
package com.dranoro.bluetoothletool.screens.location;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FusedLocationController> fusedLocationControllerProvider;

  public LocationPresenter_Factory(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FusedLocationController> fusedLocationControllerProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.fusedLocationControllerProvider = fusedLocationControllerProvider;
  }

  @Override
  public LocationPresenter get() {
    // The two fields are null between construction and the injection calls below.
    LocationPresenter instance = new LocationPresenter();
    LocationPresenter_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    LocationPresenter_MembersInjector.injectFusedLocationController(
        instance, fusedLocationControllerProvider.get());
    return instance;
  }

  /**
   * Static factory that keeps the two providers for later get() calls.
   */
  public static LocationPresenter_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FusedLocationController> fusedLocationControllerProvider) {
    return new LocationPresenter_Factory(appDatabaseProvider, fusedLocationControllerProvider);
  }

  /**
   * Proxies {@link LocationPresenter#LocationPresenter()}.
   */
  public static LocationPresenter newLocationPresenter() {
    // The presenter returned here has both fields null; it needs member injection before use.
    return new LocationPresenter();
  }
}
