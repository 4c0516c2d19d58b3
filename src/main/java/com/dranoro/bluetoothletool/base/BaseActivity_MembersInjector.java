/*
 * Fills the injectable fields of a BaseActivity parameterised by presenter type. It first sets the
 * two fragment injectors kept by the Dagger activity superclass, then the presenter. Each
 * injectMembers call asks every provider once, in that order, so the binding's scope decides
 * whether activities share a presenter instance. The static injectPresenter sets only that field
 * and can be used on its own.
 */
package com.dranoro.bluetoothletool.base;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<Presenter extends BaseContract.Presenter>
    implements MembersInjector<BaseActivity<Presenter>> {
  /**
   * Supplies the injector used for support-library fragments hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the injector used for framework fragments hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  /**
   * Held as a Provider, so the presenter is obtained at injection time, not when this injector is
   * built.
   */
  private final Provider<Presenter> presenterProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to the constructor; it only wraps the three providers and injects nothing
   * itself.
   */
  public static <Presenter extends BaseContract.Presenter> MembersInjector<BaseActivity<Presenter>>
      create(
          Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
          Provider<DispatchingAndroidInjector<android.app.Fragment>>
              frameworkFragmentInjectorProvider,
          Provider<Presenter> presenterProvider) {
    return new BaseActivity_MembersInjector<Presenter>(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  /**
   * Superclass fields are set first and the presenter last, following the class hierarchy.
   */
  @Override
  public void injectMembers(BaseActivity<Presenter> instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <Presenter extends BaseContract.Presenter> void injectPresenter(
      BaseActivity<Presenter> instance, Presenter presenter) {
    // Direct field write, so the field must be visible from this package.
    instance.presenter = presenter;
  }
}
