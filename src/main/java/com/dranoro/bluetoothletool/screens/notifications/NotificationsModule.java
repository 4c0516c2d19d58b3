/*
 * Asks Dagger to build a fragment-scoped injector for each of the two notification screens, so
 * that each fragment instance can have its fields injected.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import com.dranoro.bluetoothletool.di.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class NotificationsModule {

    @ContributesAndroidInjector
    @FragmentScope
    abstract NotificationsFragment notificationsFragment();

    @ContributesAndroidInjector
    @FragmentScope
    abstract AddNotificationDialogFragment addNotificationDialogFragment();

}
