/*
 * Registers a fragment-scoped subcomponent for AddNotificationDialogFragment and binds its builder
 * into the map of injector factories, keyed by the fragment's class. When the dialog asks to be
 * injected, the dispatching injector finds this builder under that key and builds a subcomponent
 * to fill the dialog's fields.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NotificationsModule_AddNotificationDialogFragment.AddNotificationDialogFragmentSubcomponent.class)
public abstract class NotificationsModule_AddNotificationDialogFragment {
  /**
   * The class is only read for its annotations and is never instantiated.
   */
  private NotificationsModule_AddNotificationDialogFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AddNotificationDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AddNotificationDialogFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface AddNotificationDialogFragmentSubcomponent extends AndroidInjector<AddNotificationDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddNotificationDialogFragment> {}
  }
}
