/*
 * Writes the two injected fields of LocationPresenter, either on an existing instance through
 * injectMembers or through its static setters, which LocationPresenter_Factory calls directly
 * after construction.
 */
package com.dranoro.bluetoothletool.screens.location;

import com.dranoro.bluetoothletool.data.local.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationPresenter_MembersInjector implements MembersInjector<LocationPresenter> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FusedLocationController> fusedLocationControllerProvider;

  public LocationPresenter_MembersInjector(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FusedLocationController> fusedLocationControllerProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.fusedLocationControllerProvider = fusedLocationControllerProvider;
  }

  public static MembersInjector<LocationPresenter> create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FusedLocationController> fusedLocationControllerProvider) {
    return new LocationPresenter_MembersInjector(
        appDatabaseProvider, fusedLocationControllerProvider);
  }

  @Override
  public void injectMembers(LocationPresenter instance) {
    // Each provider is asked at injection time, so its binding's scope decides whether the
    // instance is shared or new.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectFusedLocationController(instance, fusedLocationControllerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is public; a private field
   * could not be set from this class.
   */
  public static void injectAppDatabase(
      LocationPresenter instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectFusedLocationController(
      LocationPresenter instance, FusedLocationController fusedLocationController) {
    instance.fusedLocationController = fusedLocationController;
  }
}
