/*
 * Fills the injected fields of an already constructed AddNotificationDialogFragment: first the
 * base class's child fragment injector, then the NotificationViewModel. The static
 * injectNotificationViewModel is also called by the fragment's factory, so both paths set the
 * field in the same way.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class AddNotificationDialogFragment_MembersInjector
    implements MembersInjector<AddNotificationDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<NotificationViewModel> notificationViewModelProvider;

  public AddNotificationDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
  }

  public static MembersInjector<AddNotificationDialogFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<NotificationViewModel> notificationViewModelProvider) {
    return new AddNotificationDialogFragment_MembersInjector(
        childFragmentInjectorProvider, notificationViewModelProvider);
  }

  /**
   * Each call asks both providers anew and overwrites any values already held in the fields.
   */
  @Override
  public void injectMembers(AddNotificationDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectNotificationViewModel(instance, notificationViewModelProvider.get());
  }

  public static void injectNotificationViewModel(
      AddNotificationDialogFragment instance, NotificationViewModel notificationViewModel) {
    // Direct assignment works only because the field is not private and this class shares the
    // fragment's package.
    instance.notificationViewModel = notificationViewModel;
  }
}
