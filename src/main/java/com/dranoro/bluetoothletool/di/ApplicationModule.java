/*
 * Lets any binding that asks for a Context receive the Application given to the component builder.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Application;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

@Module
abstract class ApplicationModule {

    @Binds
    abstract Context bindContext(Application application);
}
