package com.dranoro.bluetoothletool;

import android.content.res.Resources;

import com.dranoro.bluetoothletool.di.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * Application of the tool: builds the Dagger graph and serves the app's resources to classes that
 * hold no Context.
 */
public class BLETApplication extends DaggerApplication {

    private static Resources myResources;

    public static Resources getMyResources() {
        return myResources;
    }

    @Override
    public void onCreate() {
        // Set before the graph is built, so everything created from here on can read resources.
        myResources = getResources();
        super.onCreate();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }
}
