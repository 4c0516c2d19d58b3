/*
 * Builds AddNotificationDialogFragment instances for Dagger. Each get() calls the no-argument
 * constructor, then fills the child fragment injector and the NotificationViewModel field from
 * their providers. create only wraps the two providers in a factory, and
 * newAddNotificationDialogFragment returns a bare instance with nothing injected.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNotificationDialogFragment_Factory implements Factory<AddNotificationDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  public AddNotificationDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
  }

  @Override
  public AddNotificationDialogFragment get() {
    // The providers are asked again on every get(), so whether two fragments share a view model
    // depends on the bindings behind those providers.
    AddNotificationDialogFragment instance = new AddNotificationDialogFragment();
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    AddNotificationDialogFragment_MembersInjector.injectNotificationViewModel(
        instance, notificationViewModelProvider.get());
    return instance;
  }

  public static AddNotificationDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    return new AddNotificationDialogFragment_Factory(
        childFragmentInjectorProvider, notificationViewModelProvider);
  }

  /**
   * Skips both injections, so notificationViewModel stays null until a members injector runs on
   * the instance.
   */
  public static AddNotificationDialogFragment newAddNotificationDialogFragment() {
    return new AddNotificationDialogFragment();
  }
}
