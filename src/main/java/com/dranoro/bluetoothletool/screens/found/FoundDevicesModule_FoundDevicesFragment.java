/*
 * Puts a builder for FoundDevicesFragmentSubcomponent into the fragment injector map under the key
 * FoundDevicesFragment.class. A dispatching injector can then find that builder and build a
 * subcomponent that injects the fragment.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent.class)
public abstract class FoundDevicesModule_FoundDevicesFragment {
    /**
     * The constructor is private, so the class is never instantiated from outside and only its
     * abstract bindings matter.
     */
    private FoundDevicesModule_FoundDevicesFragment() {}

    @Binds
    @IntoMap
    @FragmentKey(FoundDevicesFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FoundDevicesFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface FoundDevicesFragmentSubcomponent extends AndroidInjector<FoundDevicesFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FoundDevicesFragment> {}
    }

}
