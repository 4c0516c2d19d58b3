/*
 * Injects an existing SharedPreferencesHelper by treating its @Inject newInstance method as an
 * injection method. injectMembers takes a Context from the provider and passes it to newInstance
 * on that instance.
 */
package com.dranoro.bluetoothletool.screens.settings;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedPreferencesHelper_MembersInjector
    implements MembersInjector<SharedPreferencesHelper> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesHelper_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SharedPreferencesHelper> create(Provider<Context> contextProvider) {
    return new SharedPreferencesHelper_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SharedPreferencesHelper instance) {
    SharedPreferencesHelper_MembersInjector.injectNewInstance(instance, contextProvider.get());
  }

  /**
   * Returns the helper cached in the instance's sharedPreferencesHelper field. On the first call
   * for a given instance, that is a new helper built from context.
   */
  public static SharedPreferencesHelper injectNewInstance(SharedPreferencesHelper instance, Context context) {
    return instance.newInstance(context);
  }
}
