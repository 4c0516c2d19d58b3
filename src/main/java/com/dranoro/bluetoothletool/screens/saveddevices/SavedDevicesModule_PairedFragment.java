/*
 * Registers a fragment-scoped subcomponent for SavedDevicesFragment and binds its builder into the
 * fragment injector map under that fragment's class. A DispatchingAndroidInjector can then find
 * the builder when the fragment asks for injection.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent.class)
public abstract class SavedDevicesModule_PairedFragment {
  /**
   * The private constructor means the class is only a holder for bindings and is never
   * instantiated.
   */
  private SavedDevicesModule_PairedFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SavedDevicesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SavedDevicesFragmentSubcomponent.Builder builder);

  /**
   * Carries FragmentScope, so bindings with that scope get one instance per subcomponent, that is,
   * per injected fragment.
   */
  @FragmentScope
  @Subcomponent
  public interface SavedDevicesFragmentSubcomponent extends AndroidInjector<SavedDevicesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SavedDevicesFragment> {}
  }
}
