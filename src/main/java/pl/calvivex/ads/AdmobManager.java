/*
 * Shows AdMob banners and interstitials for one host activity, skipping ad loads and display when
 * the "NO_ADS" preference or setNoAdsBought turns ads off. Banners are built and attached in
 * onBannerAdResume and detached in onBannerAdPause. One interstitial is created lazily by
 * loadInterstitial and shared by every show path. The show methods either display a loaded
 * interstitial and launch activityToLaunch when it closes, launch at once, or
 * (waitOrShowFullScreen) poll through fullScreenRunnable on a Handler. Load failures reach the
 * polling through the shared fullAdError flag.
 */
package pl.calvivex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobManager {
    private static final long MIN_WAIT = 3500; // minimum wait time for fullscreen if is ready earlier it will start after that time
    /**
     * Upper bound, in ms since loadingAdsStartTime, for waiting on the interstitial; once it has
     * passed, the runnable launches the target without an ad.
     */
    private static final long MAX_WAIT = 5000;
    private static final long REFRESH_TIME = 333; // update fullscreen delay
    /**
     * Defaults to false; when true, closing an interstitial starts loading the next one.
     */
    private boolean isMultiFullscreenApp;
    private AdView bannerView;

    private boolean noAdsBought;
    private InterstitialAd interstitial;
    /**
     * Timestamp that the polling runnable measures MIN_WAIT and MAX_WAIT from; only
     * splashScreenOnCreate and settingsAdLoader set it.
     */
    private long loadingAdsStartTime;
    /**
     * Set by any attached listener when an interstitial load fails, and reset by loadInterstitial
     * before each new request.
     */
    private boolean fullAdError;
    /**
     * Intent started by launchTargetActivity; each show method stores its target here first,
     * because the close listener launches it later.
     */
    private Intent activityToLaunch;
    private Intent mainIntent;
    private Activity activity;
    /**
     * Whether launchTargetActivity also finishes the host activity after starting the target.
     */
    private boolean finishActivity;
    /**
     * Bound to the looper of the thread that builds the manager; removeCallbacksAndMessages(null)
     * clears every pending poll at once.
     */
    private final Handler fullScreenHandler = new Handler();
    /**
     * No-op default, so showFullScreenIfPossible and showFullAndReplace can call it before
     * setOnAddClosedCallback is used.
     */
    private OnAddClosedCallback onAddClosedCallback = new OnAddClosedCallback() {
        @Override
        public void addClosed() {

        }

        @Override
        public void notLoaded() {

        }
    };
    /**
     * Orientation the current banner was loaded for; a change forces onBannerAdResume to build a
     * new banner.
     */
    private int loadedBannerOrientation = Configuration.ORIENTATION_UNDEFINED;
    private String fullScreenId;
    /**
     * Polling step, re-posted every REFRESH_TIME ms. Example with MIN_WAIT 3500 and MAX_WAIT 5000:
     * at 2000 ms elapsed it only re-posts. At 3600 ms it shows a loaded ad, or else keeps polling
     * unless a load failed while offline. Past 5000 ms it launches without an ad.
     */
    private final Runnable fullScreenRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - loadingAdsStartTime >
                    MIN_WAIT) { // minimum wait has elapsed
                if (noAdsBought) {
                    launchTargetActivity();
                    return;
                }
                if (interstitial.isLoaded()) {
                    showFullAndLaunch();
                    // Drops any queued poll, so the target cannot be launched a second time while
                    // the ad is on screen.
                    fullScreenHandler.removeCallbacksAndMessages(null);
                } else { // interstitial not loaded
                    if (System.currentTimeMillis() - loadingAdsStartTime < MAX_WAIT) {
                        if (fullAdError) {
                            if (isOnline()) {
                                fullScreenHandler.postDelayed(this, REFRESH_TIME);
                            } else {
                                launchTargetActivity(); // no internet connection so waiting is futile
                            }
                        } else { // interstitial is not ready
                            fullScreenHandler.postDelayed(this, REFRESH_TIME);
                        }

                    } else {
                        launchTargetActivity();
                    }
                }
            } else { // min wait has not elapsed
                fullScreenHandler.postDelayed(this, REFRESH_TIME);
            }
        }
    };
    private String bannerId;


    private AdmobManager(String bannerId, String fullScreenId, Activity activity) {
        this.bannerId = bannerId;
        this.fullScreenId = fullScreenId;

        // Reads the ads-off flag from private preferences under "NO_ADS". It defaults to false, so
        // ads show until the key is stored.
        SharedPreferences prefs = activity.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        noAdsBought = prefs.getBoolean("NO_ADS", false);
        this.activity = activity;
    }

    /**
     * Only way to build the manager; the activity is kept for preferences, views, ad requests and
     * launches.
     */
    public static AdmobManager create(String bannerId, String fullScreenId, Activity activity) {
        return new AdmobManager(bannerId, fullScreenId, activity);
    }

    /**
     * A view can have only one parent, so the banner is detached first. It is then stretched to
     * full width, sized to its content and pinned to the layout's top.
     */
    private void addView(RelativeLayout layout, AdView bannerView) {
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        layout.addView(bannerView);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerView.setLayoutParams(rl);
        bannerView.requestLayout();
    }


    /**
     * Counts a network that is connected or still connecting; a missing connectivity service or no
     * active network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (cm != null) {
            netInfo = cm.getActiveNetworkInfo();
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the request shared by banners and interstitials. When the consent SDK reports
     * NON_PERSONALIZED, the AdMob adapter gets the "npa"="1" extra so only non-personalized ads
     * are requested. Both branches register the same test device.
     */
    private AdRequest getAddRequest() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        AdRequest adRequest;
        if (consentInformation.getConsentStatus() ==
                ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .addTestDevice("02EA2577333A199072069FA47DB1596A")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("02EA2577333A199072069FA47DB1596A")
                    .build();
        }
        return adRequest;
    }


    /**
     * Call from onResume. Builds a new SMART_BANNER when none exists or the orientation changed
     * since the last load, also starting an interstitial load. Then it makes the banner the
     * layout's first child and resumes it. Does nothing when ads are off.
     */
    public void onBannerAdResume(RelativeLayout layout) {
        if (noAdsBought) {
            return;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        if (bannerView == null || orientation != loadedBannerOrientation) {
            bannerView = new AdView(activity);
            bannerView.setAdSize(AdSize.SMART_BANNER);
            bannerView.setAdUnitId(bannerId);
            bannerView.loadAd(getAddRequest());
            loadedBannerOrientation = orientation;
            loadInterstitial(activity); // ad request is issued inside this function
        }
        // Re-attaches the banner when the layout is empty or shows another view first, for example
        // after onBannerAdPause detached it.
        if (layout.getChildCount() == 0 || layout.getChildAt(0) != bannerView) {
            addView(layout, bannerView);
        }
        bannerView.resume();
    }

    /**
     * Call from onPause. Detaches the banner so that onBannerAdResume can attach it to a new
     * layout; the banner is paused only when ads are on.
     */
    public void onBannerAdPause() {
        if (noAdsBought) {
            if (bannerView != null) {
                ViewGroup p = (ViewGroup) bannerView.getParent();
                if (p != null) {
                    p.removeView(bannerView);
                }
            }
            return;
        }
        if (bannerView != null) {
            bannerView.pause();
            ViewGroup p = (ViewGroup) bannerView.getParent();
            if (p != null) {
                p.removeView(bannerView);
            }
        }
    }

    /**
     * Splash flow. Clears earlier polls, then launches at once when ads are off or the device is
     * offline, shows an ad that is already loaded, or starts fullScreenRunnable. With ads on, the
     * interstitial must already exist, for example from splashScreenOnCreate.
     */
    public void waitOrShowFullScreen(Intent intentToLaunch, boolean finishActivity) {
        Log.i("BaseSplashActivity", "onCreate: waitOrShowFullScreen");
        this.finishActivity = finishActivity;
        activityToLaunch = intentToLaunch;
        fullScreenHandler.removeCallbacksAndMessages(null);
        if (noAdsBought) {
            launchTargetActivity();
            return;
        }
        Log.i("BaseSplashActivity", "onCreate: interstitial.isLoaded()" + interstitial.isLoaded());
        if (interstitial.isLoaded()) {
            showFullAndLaunch();
        } else {
            if (!isOnline()) {
                launchTargetActivity();
            } else {
                Log.i("BaseSplashActivity", "onCreate: interstitial.isLoaded()" + interstitial.isLoaded() + " online: " + !isOnline());
                fullScreenHandler.postDelayed(fullScreenRunnable, REFRESH_TIME);
            }
        }
    }

    /**
     * Never waits. Shows a loaded ad and launches the target when it closes; otherwise launches at
     * once and starts a load if none is running, so a later call may find an ad ready.
     */
    public void showFullScreenIfAvailable(Intent intentToLaunch, boolean finishActivity) {
        this.finishActivity = finishActivity;
        activityToLaunch = intentToLaunch;
        if (noAdsBought) {
            launchTargetActivity();
            return;
        }
        // Covers a manager whose interstitial was never created; loadInterstitial creates it for
        // the next call.
        if (interstitial == null) {
            loadInterstitial(activity); // make call and ignore result lets try harder in next time
            launchTargetActivity();
        } else if (interstitial.isLoaded()) {
            showFullAndLaunch();
        } else {
            if (!interstitial.isLoading()) {
                loadInterstitial(activity); // make call and ignore result lets try harder in next time
            }
            launchTargetActivity();
        }

    }

    /**
     * Shows the ad without launching anything. The caller hears notLoaded when ads are off or no
     * ad is ready, and addClosed once a shown ad is closed. With ads on, the interstitial must
     * already exist.
     */
    public void showFullScreenIfPossible() {
        if (noAdsBought) {
            onAddClosedCallback.notLoaded();
            return;
        }
        if (interstitial.isLoaded()) {
            showFullAndReplace();
        } else {
            onAddClosedCallback.notLoaded();
            if (!interstitial.isLoading()) {
                loadInterstitial(activity); // make call and ignore result lets try harder in next time
            }
        }
    }

    /**
     * Replaces the listener set by loadInterstitial but still flags load failures.
     */
    private void showFullAndReplace() {
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onAddClosedCallback.addClosed();
                if (isMultiFullscreenApp) {
                    loadInterstitial(activity); // make call and ignore result lets try harder in next time
                }
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                fullAdError = true;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        interstitial.show();
    }

    /**
     * The target launches only in onAdClosed, so the host stays until the user dismisses the ad;
     * in multi fullscreen apps the next load starts afterwards.
     */
    private void showFullAndLaunch() {
        Log.i("BaseSplashActivity", "showFullAndLaunch() ");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.i("BaseSplashActivity", "showFullAndLaunch() + onAdClosed() ");
                launchTargetActivity();
                if (isMultiFullscreenApp) {
                    Log.i("BaseSplashActivity", "showFullAndLaunch() + onAdClosed() ");
                    loadInterstitial(activity); // make call and ignore result lets try harder in next time
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                fullAdError = true;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        interstitial.show();
    }

    /**
     * Starts the interstitial load and records the start time that fullScreenRunnable's waits
     * count from; call it before waitOrShowFullScreen.
     */
    void splashScreenOnCreate() {
        loadInterstitial(activity); // load full screen
        loadingAdsStartTime = System.currentTimeMillis(); // remember ads start time in ads
    }


    /**
     * Like splashScreenOnCreate, but the caller picks the context used if the interstitial is
     * created here.
     */
    public void settingsAdLoader(Context context) {
        loadingAdsStartTime = System.currentTimeMillis();
        loadInterstitial(context); // load full screen for settings activity
    }

    /**
     * Creates the interstitial once, with the first non-null context, and skips the request while
     * one is in flight, so repeated calls never stack loads.
     */
    private void loadInterstitial(Context context) {
        if (noAdsBought) {
            return;
        }
        if (interstitial == null && context != null) {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(fullScreenId);
            interstitial.setAdListener(new InterstitialAdListener());
        }

        fullAdError = false;
        if (interstitial != null && !interstitial.isLoading()) {
            interstitial.loadAd(getAddRequest());
        }
    }

    /**
     * Starts whatever activityToLaunch holds at the moment of the call.
     */
    private void launchTargetActivity() {
        Log.i("BaseSplashActivity", "launchTargetActivity()");
        activity.startActivity(activityToLaunch);
        if (finishActivity) {
            activity.finish();
        }
    }

    public void setMainIntent(Intent mainIntent) {
        this.mainIntent = mainIntent;
    }

    /**
     * Targets a copy of the setMainIntent intent with NEW_TASK and CLEAR_TASK, so the main
     * activity starts in a fresh task with the back stack cleared. A loaded ad is shown first;
     * otherwise the target launches at once and a load starts.
     */
    public void showFullScreenAndShowMainActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
        Intent newIntent = new Intent(mainIntent);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityToLaunch = newIntent;
        if (noAdsBought) {
            launchTargetActivity();
            return;
        }
        if (interstitial.isLoaded()) {
            showFullAndLaunch();
        } else {
            loadInterstitial(activity); // make call and ignore result lets try harder in next time
            launchTargetActivity();
        }

    }

    public void setOnAddClosedCallback(OnAddClosedCallback onAddClosedCallback) {
        this.onAddClosedCallback = onAddClosedCallback;
    }

    public boolean isNoAdsBought() {
        return noAdsBought;
    }

    public void setNoAdsBought(boolean noAdsBought) {
        this.noAdsBought = noAdsBought;
    }

    /**
     * Sets the same field as setMultiFullscreenApp.
     */
    public void setIsMultiFullscreenApp(boolean isMultiFullscreen){
        this.isMultiFullscreenApp = isMultiFullscreen;
    }

    public boolean isMultiFullscreenApp() {
        return isMultiFullscreenApp;
    }

    public void setMultiFullscreenApp(boolean multiFullscreenApp) {
        isMultiFullscreenApp = multiFullscreenApp;
    }

    /**
     * Default listener installed by loadInterstitial; it only records load failures for the
     * polling runnable.
     */
    private class InterstitialAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            fullAdError = true;
        }
    }
}
