/*
 * Declares a fragment-scoped subcomponent that injects BroadcastFragment, and binds its builder
 * into the map of fragment injector factories under the BroadcastFragment class key. A dispatching
 * injector looks up that key to build a subcomponent for each fragment instance and inject it. The
 * private constructor keeps this abstract binding holder from being instantiated.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent.class)
public abstract class BroadcastModule_BroadcastFragment {
  private BroadcastModule_BroadcastFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BroadcastFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BroadcastFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface BroadcastFragmentSubcomponent extends AndroidInjector<BroadcastFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BroadcastFragment> {}
  }
}
