/*
 * Drives the settings screen and the first-run showcases through Robolectric. Each test launches
 * MainActivity with startApp, reaches SettingsActivity through openSettings, and acts on
 * preferences by clicking their rows in the settings ListView. Intents the screens start are read
 * back from the activity shadow with getNextStartedActivity, and further activities are built from
 * those intents. Showcases are found as direct children of the window's decor view, checked by
 * their two texts with assertShowcase and closed with touch. The tutorial tests expect state to
 * outlive one MainActivity: a showcase once closed stays away in a new one until the tutorial
 * preference resets it.
 */
package com.dranoro.bluetoothletool.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;

/**
 * The settings screen, opened from the main menu, and the first-run tutorials it resets.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void deviceNameRenamesAdapterWithoutStoringIt() {
        // The name is set before the screen opens, so the summary read below must come from the
        // adapter, not from anything the screen stored earlier.
        adapter().setName("Phone");
        SettingsActivity settings = openSettings(startApp());
        Preference name = click(settings, R.string.key_change_device_name);
        assertEquals("Phone", name.getSummary());
        assertEquals("1.1.3", find(settings, R.string.pref_key_version).getSummary());
        // Clicking the name row is expected to open a dialog with an EditText under
        // android.R.id.edit, which the cast and lookup below rely on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Lab");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work may be queued, so the looper is drained before the summary
        // and adapter are checked.
        idle();
        assertEquals("Lab", name.getSummary());
        assertEquals("Lab", adapter().getName());
        // Checks every stored default preference value, so the name may be kept under no key at
        // all.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getAll().containsValue("Lab"));
        // The up arrow must be enabled, and choosing android.R.id.home must finish the screen.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void usedLibrariesOpensLibsActivity() {
        SettingsActivity settings = openSettings(startApp());
        click(settings, R.string.pref_category_key_used_libraries);
        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), intent.getComponent().getClassName());
        // Building LibsActivity from the recorded intent passes on whatever extras the settings
        // screen put there, such as the title checked below.
        LibsActivity libs = Robolectric.buildActivity(LibsActivity.class, intent).setup().get();
        idle();
        assertEquals("Used libraries", libs.getSupportActionBar().getTitle());
        // Searches the whole content view depth-first, because the list's view id is not used
        // here.
        RecyclerView list = find(libs.findViewById(android.R.id.content), RecyclerView.class);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void rateAndPrivacyOpenTheirPages() {
        SettingsActivity settings = openSettings(startApp());
        click(settings, R.string.pref_category_key_privacy_policy);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());
        // The first rate click has no resolver check in force, so the market intent is simply
        // recorded.
        click(settings, R.string.pref_key_rate);
        intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.dranoro.bluetoothletool", intent.getDataString());
        // No store answers: the store's web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=com.dranoro.bluetoothletool";
        // Registers a browser that answers only the web URL; the market URL still has no resolver.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, starting an intent that nothing resolves throws instead of
        // being recorded, which is what sends the app to the web URL on the next click.
        shadowOf(app).checkActivities(true);
        click(settings, R.string.pref_key_rate);
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void tutorialsShowOnceAndCloseOnTouch() {
        // Location permission, a GPS fix and Bluetooth on are set up first so that scanning can
        // start when the fab is clicked.
        grantLocationPermission();
        setGpsFix(52.1, 21.0);
        setBluetoothOn(true);
        MainActivity main = startApp();
        assertShowcase(main, "Scan", "Tap to start or stop scanning for devices");
        // The first back press must only close the showcase; the second, with nothing shown,
        // finishes the activity.
        main.onBackPressed();
        assertTrue(showcases(main).isEmpty());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        main.findViewById(R.id.fab).performClick();
        idle();
        // Delivers an advertisement whose payload is a single flags field (length 2, type 1, value
        // 6).
        deliver(scanResult("00:11:22:33:44:55", "Tag", -60, new byte[]{2, 1, 6}));
        RecyclerView list = main.findViewById(R.id.rec);
        // The list is measured and laid out by hand so that it creates row views; without this
        // getChildCount below stays at zero.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        touch(assertShowcase(main, "Device found", "Tap a device to see its details"));
        deliver(scanResult("00:11:22:33:44:66", "Other", -70, new byte[]{2, 1, 6}));
        // Laid out again so the second device's row exists too, giving the count of 2.
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        // A second found device must not bring the device tutorial back.
        assertTrue(showcases(main).isEmpty());
        int[] tabs = {R.id.navigation_notifications, R.id.navigation_broadcast};
        String[][] texts = {{"Add notification", "Get notified when a saved device is seen"},
                {"Add broadcast", "Tap to create a new advertisement"}};
        // For each tab the showcase must appear on the first visit only; the second click on the
        // same tab must show nothing.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            touch(assertShowcase(main, texts[i][0], texts[i][1]));
            main.onBackPressed();
            idle();
            main.findViewById(tabs[i]).performClick();
            idle();
            assertTrue(showcases(main).isEmpty());
        }
        // A new MainActivity must not repeat the Scan showcase already closed above.
        assertTrue(showcases(startApp()).isEmpty());
    }

    @Test
    public void tutorialResetShowsShowcasesAgain() {
        MainActivity main = startApp();
        // The Scan showcase is closed first so the reset below has something to undo.
        touch(assertShowcase(main, "Scan", "Tap to start or stop scanning for devices"));
        SettingsActivity settings = openSettings(main);
        click(settings, R.string.key_enable_tutorial);
        assertEquals("Tutorial is now on", ShadowToast.getTextOfLatestToast());
        SharedPreferencesHelper helper = new SharedPreferencesHelper(app);
        // All six tutorial flags must read true after one click on the reset row.
        assertTrue(helper.isTutorialEnabled() && helper.isFoundFabTutEnabled() && helper.isFoundRecTutEnabled() && helper.isBroadcastTutEnabled()
                && helper.isNotificationsTutEnabled() && helper.isSavedTutEnabled());
        // A new activity is needed because the old one already showed and closed its Scan
        // showcase.
        main = startApp();
        assertShowcase(main, "Scan", "Tap to start or stop scanning for devices");
        main.findViewById(R.id.navigation_broadcast).performClick();
        idle();
        assertShowcase(main, "Add broadcast", "Tap to create a new advertisement");
    }

    /**
     * Opens settings the way a user does, through the main menu, and fails if the menu item is
     * unhandled or starts some other activity.
     */
    private SettingsActivity openSettings(MainActivity main) {
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_main_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume; the idle after it lets the
        // preference list fill before any row is clicked.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /**
     * Resolves the key's string resource and asks the SettingsFragment hosted in
     * android.R.id.content for that preference; it gives null when no preference has the key.
     */
    private Preference find(SettingsActivity settings, int key) {
        return ((SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content))
                .findPreference(settings.getString(key));
    }

    /**
     * Clicks the preference's row in the settings list.
     */
    private Preference click(SettingsActivity settings, int key) {
        // Rows are matched to the preference by identity, so category headers and other rows in
        // the adapter are skipped without harm; a preference not in the top-level list fails the
        // test.
        ListView list = settings.findViewById(android.R.id.list);
        Preference preference = find(settings, key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // Passes no view, and the position as the row id.
                list.performItemClick(null, i, i);
                idle();
                return preference;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, checking the view
     * itself before its children, or null when none match; a view that is not a ViewGroup ends the
     * loop at once.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<FancyShowCaseView> showcases(MainActivity main) {
        List<FancyShowCaseView> shown = new ArrayList<>();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FancyShowCaseView) {
                shown.add((FancyShowCaseView) decor.getChildAt(i));
            }
        }
        return shown;
    }

    /**
     * Asserts that exactly one showcase is shown, with these texts.
     */
    private static FancyShowCaseView assertShowcase(MainActivity main, String title, String text) {
        List<FancyShowCaseView> shown = showcases(main);
        assertEquals(1, shown.size());
        assertEquals(title, ((TextView) shown.get(0).findViewById(R.id.tvMain)).getText().toString());
        assertEquals(text, ((TextView) shown.get(0).findViewById(R.id.tvSub)).getText().toString());
        return shown.get(0);
    }

    private void touch(FancyShowCaseView showcase) {
        showcase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        assertNull(showcase.getParent());
    }
}
