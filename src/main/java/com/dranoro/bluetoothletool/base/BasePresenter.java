/*
 * Keeps one view reference for presenter subclasses: bindView casts and stores it, unbindView sets
 * it back to null.
 */
package com.dranoro.bluetoothletool.base;

public abstract class BasePresenter<View extends BaseContract.View> implements BaseContract.Presenter {


    protected View view;

    @Override
    public void bindView(BaseContract.View view) {
        this.view = (View)view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }
}
