/*
 * Root singleton graph that combines the listed modules, including the activity injector maps and
 * the database module, and injects the application object.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Application;

import com.dranoro.bluetoothletool.BLETApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        FragmentBindingModule.class,
        AndroidSupportInjectionModule.class,
        DatabaseModule.class,
        ActivityBindingModule.class,
        FusedLocationControllerModule.class,
        SharedPreferencesHelperModule.class,
        RepositoryBindingModule.class,
        ViewModelBindingModule.class})
public interface AppComponent extends AndroidInjector<DaggerApplication> {

        void inject(DaggerApplication instance);

        void inject(BLETApplication app);

        @Component.Builder
        interface Builder {
                /**
                 * Must be called before build(), since the supplied Application is the instance
                 * ApplicationModule exposes as Context; build() fails if it is not set.
                 */
                @BindsInstance
                Builder application(Application application);

                AppComponent build();
        }
}
