/*
 * Splash screen that binds its two image views with ButterKnife and answers its base class's
 * configuration callbacks. It names MainActivity as the activity to launch next and returns fixed
 * ad identifiers, no banner id, and false for the multi full-screen, no-ads payment and
 * loader-class options.
 */
package com.dranoro.bluetoothletool.screens;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoro.bluetoothletool.R;

import pl.calvivex.ads.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.loader_logo_classic) ImageView loaderLogoImageView;
    @BindView(R.id.add_banner) ImageView backgroundImagesImageView;

    private SplashActivity splashActivity;

    @Override
    protected void onInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        splashActivity = this;
        // ButterKnife.bind looks up the two @BindView ids in the window's view tree, so it follows
        // super.onCreate; a missing id throws.
        ButterKnife.bind(this);
    }

    @Override
    public Intent getIntentToLaunch() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    public void clickPay() {

    }

    @Override
    public String getAdmobAppID() {
        return "ca-app-pub-0000000000000000~0000000000";
    }

    @Override
    public String getBannerId() {
        return null;
    }

    @Override
    public String getFullScreenId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    public boolean isMultiFullScreenApp() {
        return false;
    }

    @Override
    public boolean isNoAdsPaymentAvailable() {
        return false;
    }

    @Override
    public boolean setUpLoaderClass() {
        return false;
    }
}
