package pl.calvivex.ads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dranoro.bluetoothletool.R;

/**
 * Splash screen base: shows the splash layout, lets the subclass load its resources, starts the
 * interstitial load and hands over to getIntentToLaunch() through AdmobManager.
 */
public abstract class BaseSplashActivity extends AppCompatActivity implements ISplashActivity, AdmobIds, LoadProgressListener {

    private AdmobManager admobManager;

    /**
     * Called once the splash layout is shown, before any loading starts.
     */
    protected abstract void onInit();

    public abstract void clickPay();

    public abstract boolean isNoAdsPaymentAvailable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        onInit();
        admobManager = AdmobManager.create(getBannerId(), getFullScreenId(), this);
        admobManager.setIsMultiFullscreenApp(isMultiFullScreenApp());
        admobManager.splashScreenOnCreate();
        // Without a resources loader the hand-over starts at once; otherwise onFinishLoading does it.
        if (!setUpLoaderClass()) {
            onFinishLoading();
        }
    }

    @Override
    public void onLoadProgress(String progressMassage) {
        Log.d("BaseSplashActivity", "onLoadProgress: " + progressMassage);
    }

    @Override
    public void onFinishLoading() {
        admobManager.waitOrShowFullScreen(getIntentToLaunch(), true);
    }
}
