/*
 * Registers a per-fragment subcomponent: LocationFragment's class key is mapped to this
 * subcomponent's Builder in the fragment injector map, so injecting that fragment builds the
 * subcomponent, which installs PresenterModule under FragmentScope.
 */
package com.dranoro.bluetoothletool.screens.location;

import android.support.v4.app.Fragment;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LocationModule_LocationFragment.LocationFragmentSubcomponent.class)
public abstract class LocationModule_LocationFragment {
    private LocationModule_LocationFragment() {}

    /**
     * The Builder itself is the factory value stored in the map.
     */
    @Binds
    @IntoMap
    @FragmentKey (LocationFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
        bindAndroidInjectorFactory(LocationFragmentSubcomponent.Builder builder);

    @Subcomponent(modules = LocationModule.PresenterModule.class)
    @FragmentScope
    public interface LocationFragmentSubcomponent extends AndroidInjector<LocationFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LocationFragment> {}
    }
}
