/*
 * Supplies SharedPreferencesHelper by calling
 * SharedPreferencesHelperModule.provideSharedPreferencesHelper with a Context fetched from its
 * provider. get() goes through the module on every call, and the proxy method does the same with a
 * Context the caller already holds.
 */
package com.dranoro.bluetoothletool.di;

import android.content.Context;

import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesHelperModule_ProvideSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final SharedPreferencesHelperModule module;

  /**
   * Resolved only inside get(), so the Context is looked up when a helper is requested.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesHelperModule_ProvideSharedPreferencesHelperFactory(
      SharedPreferencesHelperModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // The module method returns a freshly constructed helper, which is never null, so checkNotNull
    // passes here; otherwise it would throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSharedPreferencesHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferencesHelperModule_ProvideSharedPreferencesHelperFactory create(
      SharedPreferencesHelperModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesHelperModule_ProvideSharedPreferencesHelperFactory(module, contextProvider);
  }

  public static SharedPreferencesHelper proxyProvideSharedPreferencesHelper(
      SharedPreferencesHelperModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreferencesHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
