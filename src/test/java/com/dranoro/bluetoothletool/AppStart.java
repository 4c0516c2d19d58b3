/*
 * Starts the app from its manifest launcher intent, then polls until that activity starts the next
 * one, advancing real and looper time together. It then builds the new activity and prints the
 * selected bottom tab, every tab title and each visible non-empty text in the window. It asserts
 * nothing, so its output is the only result.
 */
package com.dranoro.bluetoothletool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not a test): starts the launcher activity the manifest names, lets
 * the splash hand over as it does on a phone, and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the resolved launcher intent rather than being named here, so the
        // run follows whatever the manifest marks as launcher; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher: " + splash.getClass().getSimpleName());
        Intent next;
        // The ad stand-in loads nothing, so the splash hands over after AdmobManager's wait.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            // The sleep lets wall-clock waits pass, and idleFor runs the delayed main-looper
            // messages due in the next 100 ms; if the splash never starts an activity, this loop
            // has no exit.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs posted work such as fragment commits before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + main.getClass().getSimpleName());
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // The printed title belongs to the menu item whose id is currently selected; the layout
        // must contain R.id.bottom_navigation or this line throws.
        System.out.println("Tab: " + navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle());
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            tabs.append(' ').append(navigation.getMenu().getItem(i).getTitle());
        }
        System.out.println(tabs);
        System.out.println("Texts on screen:");
        printTexts(main.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first and returns at any view that is not VISIBLE, so nothing
     * inside an invisible or gone container is printed, even if its own children are visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
