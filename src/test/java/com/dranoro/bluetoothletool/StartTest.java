/*
 * Two smoke tests. The first checks that the launcher activity hands over to MainActivity with the
 * scanner tab selected. The second checks that AdmobManager's banner resume puts an AdView into
 * the given layout. The class does not extend AppTest, so it sets the offline network state
 * itself.
 */
package com.dranoro.bluetoothletool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.RelativeLayout;

import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.SplashActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.calvivex.ads.AdmobManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherHandsOverToMainActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the splash hands over during setup, so the next started activity
        // can be read right after.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The hand-over is checked by the class name in the started intent, and MainActivity is
        // then built with that same intent so its extras are kept.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // A fresh start selects the scanner tab.
        assertEquals(R.id.navigation_scanner, nav.getSelectedItemId());
    }

    @Test
    public void bannerResumeShowsTheBanner() {
        // A plain Activity is enough, since the test needs only a context for the layout and for
        // AdmobManager.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RelativeLayout layout = new RelativeLayout(activity);
        // The check below expects onBannerAdResume to have put the AdView as the layout's first
        // child.
        AdmobManager.create("banner", "full", activity).onBannerAdResume(layout);
        assertTrue(layout.getChildAt(0) instanceof AdView);
    }
}
