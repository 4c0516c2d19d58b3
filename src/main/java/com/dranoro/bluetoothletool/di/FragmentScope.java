/*
 * Runtime-retained scope annotation; a binding marked with it gets one instance per component
 * declaring the same scope.
 */
package com.dranoro.bluetoothletool.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
