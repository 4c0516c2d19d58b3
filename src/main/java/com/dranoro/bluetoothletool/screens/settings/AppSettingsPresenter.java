/*
 * Settings presenter with no logic of its own: both the injectable constructor and start() are
 * empty, so all its behaviour comes from BasePresenter.
 */
package com.dranoro.bluetoothletool.screens.settings;

import com.dranoro.bluetoothletool.base.BasePresenter;

import javax.inject.Inject;

public class AppSettingsPresenter extends BasePresenter<AppSettingsContract.View> implements AppSettingsContract.Presenter {

    @Inject
    public AppSettingsPresenter() {
    }

    @Override
    public void start() {
    }

}
