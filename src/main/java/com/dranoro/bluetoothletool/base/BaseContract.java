package com.dranoro.bluetoothletool.base;

public interface BaseContract {

    /**
     * BaseFragment calls bindView in onResume and unbindView in onPause, so the two calls
     * alternate.
     */
    interface Presenter<View extends BaseContract.View> {

        void bindView(View view);

        void unbindView();

        void start();
    }

    // interface implemented by BaseFragment (child class extending it)
    interface View<Presenter> {

    }
}
