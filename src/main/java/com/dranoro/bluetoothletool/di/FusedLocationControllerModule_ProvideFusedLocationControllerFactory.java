/*
 * Supplies FusedLocationController by calling the module's provide method with a Context pulled
 * from a provider, rejecting null.
 */
package com.dranoro.bluetoothletool.di;

import android.content.Context;

import com.dranoro.bluetoothletool.screens.location.FusedLocationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FusedLocationControllerModule_ProvideFusedLocationControllerFactory implements Factory<FusedLocationController> {
  /**
   * Module instance whose method constructs the controller.
   */
  private final FusedLocationControllerModule module;

  /**
   * Resolves to the Application bound as Context in ApplicationModule.
   */
  private final Provider<Context> contextProvider;

  public FusedLocationControllerModule_ProvideFusedLocationControllerFactory(
      FusedLocationControllerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationController get() {
    return Preconditions.checkNotNull(
        module.provideFusedLocationController(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FusedLocationControllerModule_ProvideFusedLocationControllerFactory create(
      FusedLocationControllerModule module, Provider<Context> contextProvider) {
    return new FusedLocationControllerModule_ProvideFusedLocationControllerFactory(module, contextProvider);
  }

  /**
   * Variant taking the module and Context directly, bypassing providers, with the same non-null
   * rule.
   */
  public static FusedLocationController proxyProvideFusedLocationController(
      FusedLocationControllerModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFusedLocationController(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
