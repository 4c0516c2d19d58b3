/*
 * Does the same for NotificationsFragment: puts its subcomponent builder into the fragment
 * injector map under its class key. The dispatching injector can then build a FragmentScope
 * subcomponent whose injector fills the fragment's view model field.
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

@Module(subcomponents = NotificationsModule_NotificationsFragment.NotificationsFragmentSubcomponent.class)
public abstract class NotificationsModule_NotificationsFragment {
  private NotificationsModule_NotificationsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(NotificationsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsFragment> {}
  }
}
