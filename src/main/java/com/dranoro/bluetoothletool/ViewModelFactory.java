/*
 * Creates view models for ViewModelProvider by looking up the requested class in an injected map
 * of providers and asking that provider for a new instance. One factory is shared as a singleton.
 */
package com.dranoro.bluetoothletool;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates the view models bound into the map by ViewModelBindingModule, keyed by their class.
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Lookups use the exact class as the key, so a subclass or superclass of a bound class finds
     * no entry.
     */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        // This cast is unchecked; it holds only while each map entry's provider builds an instance
        // of its own key class.
        return (T) creator.get();
    }
}
