package com.dranoro.bluetoothletool.base;

import android.os.Bundle;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the presenter activities: the presenter is injected in super.onCreate and is bound to
 * this view from then until the activity is destroyed, so subclasses can use it in onCreate.
 */
public abstract class BaseActivity<Presenter extends BaseContract.Presenter> extends DaggerAppCompatActivity implements BaseContract.View<Presenter> {

    @Inject
    protected Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.bindView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }
}
