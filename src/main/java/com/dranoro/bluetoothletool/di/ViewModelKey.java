/*
 * Annotation whose single ViewModel class value becomes the map key for entries bound with
 * @IntoMap.
 */
package com.dranoro.bluetoothletool.di;

import android.arch.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MapKey
@Retention(RetentionPolicy.RUNTIME)
@interface ViewModelKey {

    Class<? extends ViewModel> value();
}
