/*
 * Fills the two @BindView fields of SplashActivity by looking up their ids in a given view, by
 * default the activity's decor view, and clears them again in unbind().
 */
package com.dranoro.bluetoothletool.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoro.bluetoothletool.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView.
    target.loaderLogoImageView = Utils.findRequiredViewAsType(source, R.id.loader_logo_classic, "field 'loaderLogoImageView'", ImageView.class);
    target.backgroundImagesImageView = Utils.findRequiredViewAsType(source, R.id.add_banner, "field 'backgroundImagesImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind() fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loaderLogoImageView = null;
    target.backgroundImagesImageView = null;
  }
}
