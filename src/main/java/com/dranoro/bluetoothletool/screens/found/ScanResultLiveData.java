/*
 * LiveData of found-device lists whose overrides only call the parent. setValue and postValue stay
 * protected, so only this package and subclasses can publish a list, and getValue is null until
 * one is set.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.arch.lifecycle.LiveData;
import android.support.annotation.Nullable;

import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;

import java.util.List;

public class ScanResultLiveData extends LiveData<List<FoundDeviceModel>> {

    @Override
    protected void postValue(List<FoundDeviceModel> value) {
        super.postValue(value);
    }

    @Nullable
    @Override
    public List<FoundDeviceModel> getValue() {
        return super.getValue();
    }

    @Override
    protected void setValue(List<FoundDeviceModel> value) {
        super.setValue(value);
    }
}
