package com.dranoro.bluetoothletool.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import javax.inject.Inject;

/**
 * sharedPreferencesHelper is set by member injection after construction, not by the constructor.
 */
public class BaseViewModel extends AndroidViewModel {

    @Inject
    public SharedPreferencesHelper sharedPreferencesHelper;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     *
     * @param isEnabled - if enable show tutorials will be launched at specified part of application
     */
    public void enableTutorials(boolean isEnabled){
        // Needs sharedPreferencesHelper to be injected first; before that the field is null and
        // this call throws NullPointerException.
        sharedPreferencesHelper.setTutorials(isEnabled);
    }
}
