/*
 * Tests MainActivity's bottom navigation on top of AppTest. Each tab shows its own fragment, and
 * Back returns to the very same scanner fragment. The selected tab and back stack survive activity
 * recreation. BaseFragment2 inflates the layout its subclass names. The fragment shown is always
 * read from R.id.frame_layout.
 */
package com.dranoro.bluetoothletool.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseFragment2;
import com.dranoro.bluetoothletool.base.BaseViewModel;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastFragment;
import com.dranoro.bluetoothletool.screens.devices.BluetoothDevicesFragment;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesFragment;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwapFragmentsAndBackReturnsToScanner() {
        // commit writes synchronously, so the tutorial setting is stored as false before startApp
        // creates the activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialEnabled", false).commit();
        MainActivity main = startApp();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        Fragment scanner = shown(main);
        assertEquals(FoundDevicesFragment.class, scanner.getClass());
        // These are parallel arrays: index i pairs a tab id with the fragment class that tab must
        // show.
        int[] tabs = {R.id.navigation_location, R.id.navigation_notifications, R.id.navigation_broadcast};
        Class<?>[] fragments = {BluetoothDevicesFragment.class, NotificationsFragment.class, BroadcastFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(tabs[i], nav.getSelectedItemId());
            assertEquals(fragments[i], shown(main).getClass());
            // After each tab, Back must select the scanner tab again and show the same fragment
            // object, which assertSame checks rather than mere class equality.
            main.onBackPressed();
            idle();
            assertEquals(R.id.navigation_scanner, nav.getSelectedItemId());
            assertSame(scanner, shown(main));
        }
        // No showcase was ever shown: Back on the scanner tab closes the app.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreationKeepsTheSelectedTab() {
        // Built directly rather than through startApp, so the splash is skipped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_broadcast).performClick();
        idle();
        // recreate runs the full save, destroy and create cycle, so what follows checks state
        // restored from the saved instance, not fields of the old activity.
        MainActivity main = controller.recreate().get();
        idle();
        assertEquals(R.id.navigation_broadcast, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals(BroadcastFragment.class, shown(main).getClass());
        // One back-stack entry means the broadcast tab sits on top of the scanner, so Back pops it
        // and FoundDevicesFragment shows again.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        idle();
        assertEquals(FoundDevicesFragment.class, shown(main).getClass());
    }

    @Test
    public void baseFragmentInflatesItsLayout() {
        // An anonymous subclass supplies only a layout and a null view model; the test is that
        // onCreateView returns a view with no container and no saved state.
        BaseFragment2<BaseViewModel> fragment = new BaseFragment2<BaseViewModel>() {
            public int getLayoutId() {
                return R.layout.item_spinner;
            }

            public BaseViewModel getViewModel() {
                return null;
            }
        };
        assertNotNull(fragment.onCreateView(LayoutInflater.from(app), null, null));
    }

    private Fragment shown(MainActivity main) {
        // Whatever fragment currently occupies the content frame, which is the one the selected
        // tab shows.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }
}
