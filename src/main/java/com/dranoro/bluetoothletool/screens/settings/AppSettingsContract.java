/*
 * Pairs an empty settings View and Presenter under the shared base contract, with the View typed
 * to this screen's Presenter.
 */
package com.dranoro.bluetoothletool.screens.settings;

import com.dranoro.bluetoothletool.base.BaseContract;

public interface AppSettingsContract {
    interface View extends BaseContract.View<Presenter> {
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
