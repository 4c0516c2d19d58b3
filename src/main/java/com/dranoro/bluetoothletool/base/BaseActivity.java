package com.dranoro.bluetoothletool.base;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the presenter activities: the presenter is injected before onCreate and is bound to this
 * view while the activity is resumed.
 */
public abstract class BaseActivity<Presenter extends BaseContract.Presenter> extends DaggerAppCompatActivity implements BaseContract.View<Presenter> {

    @Inject
    protected Presenter presenter;

    @Override
    protected void onResume() {
        super.onResume();
        presenter.bindView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.unbindView();
    }
}
