/*
 * Robolectric tests run BluetoothScannerService the way the scanner FAB starts it, with two saved
 * devices that each own a notification. They check the service's foreground notification, its scan
 * callbacks and the notifications it posts. startService() records the scan callbacks the app has
 * already registered, so serviceCallbacks() can subtract them and results reach only the service.
 * press() replays a foreground action's saved intent as a new start command, which drives pause,
 * play and stop. The last test calls NotificationsHelper directly to check when the group summary
 * appears.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.found.BluetoothScannerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerServiceTest extends AppTest {

    private static final String TAG = "00:11:22:33:44:55";
    private static final String KEY = "66:77:88:99:AA:BB";
    /**
     * A flags-only record, the smallest one these tests pass to scanResult().
     */
    private static final byte[] RECORD = {2, 1, 6};

    private AppDatabase db;
    private List<ScanCallback> appCallbacks;
    private ServiceController<BluetoothScannerService> service;

    /**
     * Saves Tag and Key, each with a notification, after the app's start, then starts the service from
     * the intent the scanner FAB sends.
     */
    private void startService() {
        grantLocationPermission();
        setBluetoothOn(true);
        // The GPS provider is enabled, but no fix exists until the last-seen test calls
        // setGpsFix().
        shadowOf(locationManager()).setProviderEnabled("gps", true);
        MainActivity main = startApp();
        db = AppDatabase.getInstance(app);
        // Both saved devices carry "old" as last seen, so any update shows up as a changed value.
        db.pairedDAO().insert(new SavedDevice(TAG, "Tag", "old", "1.0,2.0"));
        db.pairedDAO().insert(new SavedDevice(KEY, "Key", "old", "1.0,2.0"));
        db.notificationDAO().insert(new NotificationModel(TAG, "Tag", "Bag", "Bag is near", "type"));
        db.notificationDAO().insert(new NotificationModel(KEY, "Key", "Keys", "Keys are near", "type"));
        main.findViewById(R.id.fab).performClick();
        idle();
        // The FAB click only queues the service intent. It is taken here and the service is built
        // by hand.
        Intent intent = shadowOf(app).getNextStartedService();
        // The callbacks registered so far belong to the app's own scan. They are captured before
        // the service starts so serviceCallbacks() can remove them.
        appCallbacks = adapterCallbacks();
        // The service is created and started with start ID 1. press() uses start ID 2 for later
        // commands.
        service = Robolectric.buildService(BluetoothScannerService.class, intent).create().startCommand(0, 1);
    }

    private List<ScanCallback> adapterCallbacks() {
        // Copies the list into a new ArrayList so removeAll() in serviceCallbacks() only changes
        // the copy.
        return new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks());
    }

    private List<ScanCallback> serviceCallbacks() {
        List<ScanCallback> callbacks = adapterCallbacks();
        callbacks.removeAll(appCallbacks);
        return callbacks;
    }

    private void deliverToService(String address, String name) {
        ScanResult result = scanResult(address, name, -60, RECORD);
        // Each result goes to every service callback with CALLBACK_TYPE_ALL_MATCHES. While paused
        // the list is empty and nothing is delivered.
        for (ScanCallback callback : serviceCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Notification foreground() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Sends the foreground notification's button at index to the service, as the system would. */
    private Notification press(int index) {
        // The action's PendingIntent is not fired. Its saved intent is passed back to the service
        // as a start command with start ID 2.
        service.withIntent(shadowOf(foreground().actions[index].actionIntent).getSavedIntent()).startCommand(0, 2);
        idle();
        return foreground();
    }

    private static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * Collects every posted notification whose title matches, so a duplicate shows up as a count
     * above one.
     */
    private List<Notification> titled(String title) {
        List<Notification> found = new ArrayList<>();
        for (Notification notification : notifications().getAllNotifications()) {
            if (title.equals(title(notification))) {
                found.add(notification);
            }
        }
        return found;
    }

    @Test
    public void foregroundWithPausePlayAndStop() {
        startService();
        assertTrue(BluetoothScannerService.isServiceOn);
        // Button 0 is Stop, and button 1 toggles between pause and play.
        assertEquals(app.getString(R.string.service_notification_scanning_saved), title(foreground()));
        assertEquals("Stop", foreground().actions[0].title.toString());
        assertFalse(serviceCallbacks().isEmpty());

        // Pausing relabels button 1 to Play and unregisters the service's scan callbacks.
        Notification paused = press(1);
        assertEquals("Play", paused.actions[1].title.toString());
        assertTrue(serviceCallbacks().isEmpty());

        Notification playing = press(1);
        // Once playing again, button 1 carries ACTION_PAUSE, and results reach the service, which
        // posts Tag's notification titled Bag.
        assertEquals(BluetoothScannerService.ACTION_PAUSE, shadowOf(playing.actions[1].actionIntent).getSavedIntent().getAction());
        deliverToService(TAG, "Tag");
        assertEquals(1, titled("Bag").size());

        // Stop clears every notification, stops the service itself, resets isServiceOn and leaves
        // no service callbacks.
        press(0);
        assertTrue(notifications().getAllNotifications().isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(BluetoothScannerService.isServiceOn);
        assertTrue(serviceCallbacks().isEmpty());
    }

    @Test
    public void savedNotificationPostedOncePerDeviceAndLastSeenUpdated() {
        startService();
        deliverToService("AA:BB:CC:DD:EE:FF", "Other");
        // An address that is not saved posts nothing new, so the count stays at one.
        assertEquals(1, notifications().size());
        deliverToService(KEY, "Key");
        assertEquals(1, titled("Keys").size());
        // Without a GPS fix, last seen keeps "old" even though Key was seen.
        assertEquals("old", db.pairedDAO().findByName(KEY).getDeviceLastSeen());

        deliverToService(TAG, "Tag");
        // Seeing Tag twice and Key again still leaves one notification each, so each device's
        // notification is posted only once.
        deliverToService(TAG, "Tag");
        deliverToService(KEY, "Key");
        List<Notification> posted = titled("Bag");
        assertEquals(1, posted.size());
        assertEquals(1, titled("Keys").size());
        assertEquals("Bag is near", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Tag " + TAG, posted.get(0).extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        // With two device notifications active, a summary is posted under ID 1.
        assertEquals(app.getString(R.string.title_notification_summary), title(notifications().getNotification(1)));

        setGpsFix(52.1, 21.0);
        // Once a fix exists, the next sighting rewrites last seen with its label and stores the
        // fix with six decimals.
        deliverToService(KEY, "Key");
        SavedDevice key = db.pairedDAO().findByName(KEY);
        assertTrue(key.getDeviceLastSeen().startsWith(app.getString(R.string.last_seen)));
        assertEquals("52.100000,21.000000", key.getLocation());
    }

    @Test
    public void summaryOnlyWithTwoActiveNotifications() {
        // The helper is built on the real NotificationManager, without the service.
        NotificationsHelper helper = new NotificationsHelper(app, (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        helper.pushSavedNotification(new NotificationModel(TAG, "Tag", "Bag", "Bag is near", "type"));
        // A single active notification gets no summary at ID 1.
        assertNull(notifications().getNotification(1));
        helper.pushSavedNotification(new NotificationModel(KEY, "Key", "Keys", "Keys are near", "type"));
        assertNotNull(notifications().getNotification(1));
        // Three notifications in total: the two device notifications and the summary.
        assertEquals(3, notifications().size());
    }
}
