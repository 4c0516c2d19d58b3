/*
 * Fills the fragment's injected fields from two providers: the child-fragment injector that
 * DaggerFragment declares, and the notification view model. injectMembers asks each provider for a
 * value on every call, filling the base-class field first and then the fragment's own. The static
 * injectNotificationViewModel writes the field directly, so that field cannot be private.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  public NotificationsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    return new NotificationsFragment_MembersInjector(
        childFragmentInjectorProvider, notificationViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Delegates the inherited field to DaggerFragment's own injector so the base class gets its
    // dispatching injector for child fragments.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectNotificationViewModel(instance, notificationViewModelProvider.get());
  }

  public static void injectNotificationViewModel(
      NotificationsFragment instance, NotificationViewModel notificationViewModel) {
    instance.notificationViewModel = notificationViewModel;
  }
}
