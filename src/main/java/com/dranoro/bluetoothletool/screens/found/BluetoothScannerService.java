/*
 * Runs Bluetooth LE scanning as a foreground service that pushes a status bar notification when a
 * device with a saved notification is seen, and refreshes the last-seen time and location of saved
 * paired devices. onCreate loads the saved notifications from the database, builds the foreground
 * notification with its stop and pause/play buttons, goes foreground and starts an unfiltered
 * low-power scan. Each scan result goes through addNotificationToList, which remembers seen
 * addresses in scanResultsList so a device's notification is pushed only on its first sighting,
 * then calls updatePairedDevice. Intents carrying the ACTION_ constants, sent by the notification
 * buttons or by other code, pause, resume, start or stop scanning. isScanOn gates result handling,
 * and the static isServiceOn mirrors whether the service is running.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.location.FusedLocationController;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsHelper;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;
import com.dranoro.bluetoothletool.utils.TextUtils;
import com.dranoro.bluetoothletool.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothScannerService extends Service {
    /**
     * Holds one entry per device address with that device's latest result, and only for devices
     * that have a saved notification. Entries are never removed here, so pausing and resuming does
     * not trigger a second notification for a device already seen.
     */
    private ArrayList<ScanResult> scanResultsList;
    /**
     * Static so other classes can check whether the service is running without binding. It is set
     * in onCreate and startForegroundService and cleared in stopForegroundService and onDestroy.
     */
    public static boolean isServiceOn = false;
    public final static String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public final static String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    public final static String ACTION_PLAY = "ACTION_PLAY";
    public final static String ACTION_PAUSE = "ACTION_PAUSE";
    private NotificationsHelper notificationsHelper;
    /**
     * Snapshot loaded once in setUpNotifications. Its indexes are what isResultSavedNotification
     * returns and addNotificationToStatusBar reads.
     */
    private ArrayList<NotificationModel> notificationModelArrayList;
    private NotificationCompat.Action playAction, pauseAction, stopAction;
    private ArrayList<NotificationCompat.Action> pauseArrayList, playArrayList;
    private FusedLocationController fusedLocationController;
    private AppDatabase appDatabase;
    private static final String NOTIFICATION_CHANNEL_ID = "3";
    private ScanCallback scanCallback;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private static final long SCAN_PERIOD = 5000;
    private Notification notification;
    /**
     * Created once and shared by createForegroundNotification and
     * startForegroundWithAnotherActionList. Each rebuild keeps the title, icon and intent set
     * earlier and changes only the actions.
     */
    private NotificationCompat.Builder notificationBuilder;
    //scan results are only processed while this is true
    private boolean isScanOn = true;

    private SharedPreferencesHelper sharedPreferencesHelper;

    private final String TAG = getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        //binding to this service is not supported
        return null;
    }

    @Override
    public void onCreate() {
        isServiceOn = true;
        sharedPreferencesHelper = new SharedPreferencesHelper(this);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        fusedLocationController = new FusedLocationController(this);

        // The database must be assigned before setUpNotifications reads the saved notifications
        // from it two lines below.
        appDatabase = AppDatabase.getInstance(this);
        scanResultsList = new ArrayList<>();
        // Order matters: the builder and the action lists must exist before
        // createForegroundNotification configures that builder and attaches playArrayList.
        setUpNotifications();
        setUpActions();
        // The first foreground notification shows the stop button and the button that pauses
        // scanning.
        startForeground(notificationsHelper.getNewNotificationId(), createForegroundNotification());
        // The scan starts as soon as the service is created, before any start command is handled.
        startScanning();
    }

    void setUpNotifications() {
        // Saved notifications added after this point are not matched until the service is created
        // again.
        notificationModelArrayList = (ArrayList) appDatabase.notificationDAO().getAll();
        notificationsHelper = new NotificationsHelper(this, (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE));
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // An action not listed below falls through the switch without any effect.
            switch (action) {
                case ACTION_PLAY:
                    isScanOn = true;
                    // playArrayList holds the button that sends ACTION_PAUSE, so once scanning
                    // resumes the notification offers pause again.
                    startForegroundWithAnotherActionList(playArrayList);
                    startScanning();
                    break;

                case ACTION_START_FOREGROUND_SERVICE:
                    isScanOn = true;
                    // The notification is left as is; startForegroundService restarts the scan and
                    // sets the running flag.
                    startForegroundService();
                    Toast.makeText(getApplicationContext(), R.string.toast_foreground_service_started,
                            Toast.LENGTH_LONG).show();
                    break;

                case ACTION_PAUSE:
                    // Clearing isScanOn as well as stopping the scan makes the callback ignore any
                    // result that still arrives after the pause.
                    isScanOn = false;
                    // pauseArrayList holds the button that sends ACTION_PLAY, so the paused
                    // notification offers resume.
                    startForegroundWithAnotherActionList(pauseArrayList);
                    stopScanning();
                    break;

                case ACTION_STOP_FOREGROUND_SERVICE:
                    isScanOn = false;
                    stopForegroundService();
                    Toast.makeText(getApplicationContext(), R.string.toast_foreground_service_stopped,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
        //the system does not recreate the service after killing it
        return START_NOT_STICKY;
    }

    /**
     * Updates the notification with two new buttons
     *
     * @param mActions ArrayList<NotificationCompat.Action> list of play or pause buttons
     */
    void startForegroundWithAnotherActionList(ArrayList<NotificationCompat.Action> mActions) {
        // mActions is the builder's own action list. Assigning it replaces every button at once
        // with the shared list instance.
        notificationBuilder.mActions = mActions;
        notification = notificationBuilder.build();
        // Calling startForeground again with the rebuilt notification is what makes the new
        // buttons appear.
        startForeground(notificationsHelper.getNewNotificationId(), notification);
    }

    void setUpActions() {
        Intent stopIntent = new Intent(this, BluetoothScannerService.class);
        stopIntent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        // All three PendingIntents use request code 0, but their intents have different actions,
        // so the system keeps them apart instead of merging them.
        PendingIntent pendingIntentStopService = PendingIntent.getService(this, 0, stopIntent, 0);
        stopAction = new NotificationCompat.Action(R.drawable.ic_action_close, "Stop", pendingIntentStopService);

        Intent playIntent = new Intent(this, BluetoothScannerService.class);
        playIntent.setAction(ACTION_PAUSE);
        PendingIntent pendingIntentPause = PendingIntent.getService(this, 0, playIntent, 0);
        // This button shows a pause icon and sends ACTION_PAUSE; it is the one shown while
        // scanning runs.
        playAction = new NotificationCompat.Action(R.drawable.ic_action_pause, "Pauses", pendingIntentPause);

        Intent pauseIntent = new Intent(this, BluetoothScannerService.class);
        pauseIntent.setAction(ACTION_PLAY);
        PendingIntent pendingIntentPlay = PendingIntent.getService(this, 0, pauseIntent, 0);
        // This button shows a play icon and sends ACTION_PLAY; it is the one shown while scanning
        // is paused.
        pauseAction = new NotificationCompat.Action(R.drawable.ic_action_play, "Play", pendingIntentPlay);

        setUpActionLists();
    }

    /**
     * Each list puts the stop button first and the toggle button second. playArrayList is the set
     * shown while scanning, pauseArrayList the set shown while paused.
     */
    void setUpActionLists() {
        playArrayList = new ArrayList<>();
        pauseArrayList = new ArrayList<>();
        pauseArrayList.add(stopAction);
        pauseArrayList.add(pauseAction);
        playArrayList.add(stopAction);
        playArrayList.add(playAction);
    }

    /**
     * Starts scanning for BLE devices without filters
     */
    public void startScanning() {
        // The scan started in onCreate is stopped when the start command scans again
        stopScanning();
        // A new callback per start keeps scanCallback pointing at the running scan, so the next
        // stopScanning targets it.
        scanCallback = prepareScanCallback();
        ScanSettings scanSettings = buildScanSettings();
        try {
            // Null filters report every advertising device; saved devices are picked out later in
            // addNotificationToList.
            bluetoothLeScanner.startScan(null, scanSettings, scanCallback);
        } catch (Exception e) {
            // When starting fails, the log records whether the callback or the settings were null
            // plus the exception message. isScanOn is left unchanged, so the state still reads as
            // scanning.
            Crashlytics.log(getClass().getSimpleName() + " startScanning scanCallback null " + (scanCallback == null)
                    + " scanSettings null" + (scanSettings == null) + "  error " + e.getMessage());
            Toast.makeText(this, "There was a problem starting BLE scan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scan results come back in method "onScanResult" (as a leScanCallBack),
     * this method is responsible for preparing information about these results,
     * returning a leScanCallBack object.
     */
    private ScanCallback prepareScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Results from a scan that is still delivering after a pause or a stop are dropped
                // here.
                if (isScanOn) {
                    addNotificationToList(result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // Built like the controller's message: the service's base failure text plus one
                // suffix chosen by the error code, or the base text alone for an unlisted code.
                String errorMessage = BLETApplication.getMyResources().
                        getString(R.string.service_scan_failed_error_text);
                switch (errorCode) {
                    case SCAN_FAILED_ALREADY_STARTED:
                        errorMessage += BLETApplication.getMyResources()
                                .getString(R.string.scan_failed_error_already_started);
                        break;
                    case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                        errorMessage += BLETApplication.getMyResources()
                                .getString(R.string.scan_failed_error_app_registration);
                        break;
                    case SCAN_FAILED_INTERNAL_ERROR:
                        errorMessage += BLETApplication.getMyResources()
                                .getString(R.string.scan_failed_error_internal_error);
                        break;
                    case SCAN_FAILED_FEATURE_UNSUPPORTED:
                        errorMessage += BLETApplication.getMyResources()
                                .getString(R.string.scan_failed_error_unsupported);
                        break;
                }
                // Goes through showToast because this callback may run off the main thread.
                showToast(errorMessage);
            }
        };
    }

    void showToast(final String toastMessage) {
        if (getApplicationContext() != null) {
            // toasts have to be shown on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The message is captured as a final parameter, so the posted runnable shows
                    // the text built when the failure was reported.
                    Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * update database paired with scan result device if the scan result device is also paired one
     *
     * @param device ScanResult
     */
    public void updatePairedDevice(ScanResult device) {
        // findByName is queried with the device's MAC address, so saved paired devices are matched
        // by address.
        SavedDevice pairedDevice = appDatabase.pairedDAO().findByName(device.getDevice().getAddress());
        // A record is written only when the device is a saved paired device and a location is
        // available. With either one missing, nothing changes.
        if (pairedDevice != null && fusedLocationController.getLocation() != null) {
            // Replaces the record with the same address and name, last-seen text followed by the
            // current date and time, and the current location as a string. It runs for every
            // matching result, so the record is rewritten with each advertisement received while
            // the device is in range.
            appDatabase.pairedDAO().update(new SavedDevice(pairedDevice.getDeviceAdress(),
                    pairedDevice.getDeviceName(),
                    BLETApplication.getMyResources().getString(R.string.last_seen) +
                            TimeUtils.getCurrentDateAndTime(),
                    TextUtils.locationToString(fusedLocationController.getLocation())));
        }
    }

    /**
     * method to create foreground notification
     *
     * @return Notification for this service which stays on status bar and is responsible for keeping the service alive
     */
    public Notification createForegroundNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, tapping the notification brings back an existing
        // MainActivity instead of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and replaces its
        // extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentTitle(BLETApplication.getMyResources()
                .getString(R.string.service_notification_scanning_saved))
                .setSmallIcon(R.drawable.ic_icon_bluetooth)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView());

        // The service is scanning when this notification is first shown, so it starts with the
        // scanning-state buttons.
        notificationBuilder.mActions = playArrayList;

        return notificationBuilder.build();
    }

    /**
     * method to react on device scanned and process it
     *
     * @param result scan result
     */
    public void addNotificationToList(ScanResult result) {
        // Example: saved notifications for addresses [A, B] and an empty scanResultsList. A result
        // from B gives position -1 and notification index 1, so B is added and notification 1 is
        // pushed. A later result from B gives position 0 and only replaces the stored result. A
        // result from C finds neither and is not stored.
        int position = getScanResultPosition(result.getDevice().getAddress());
        int resultPositionNotification = isResultSavedNotification(result);
        //if device was scanned before and already exist in list
        if (position >= 0) {
            // A repeat sighting only refreshes the stored result and pushes no notification.
            scanResultsList.set(position, result);
        } else {
            //device was not scanned before and needs to be added to list
            if (resultPositionNotification > -1) {
                //saved exist
                scanResultsList.add(result);
                addNotificationToStatusBar(resultPositionNotification);
            }
        }
        // Runs for every result, whether or not the device has a saved notification.
        updatePairedDevice(result);
    }

    /**
     * method adding notification to status bar when device scanned
     *
     * @param index int - index contained by NotificationModel instance
     */
    public void addNotificationToStatusBar(int index) {
        // The index must come from isResultSavedNotification, because it refers to the same
        // notificationModelArrayList snapshot.
        notificationsHelper.pushSavedNotification(notificationModelArrayList.get(index));
    }

    /**
     * method that return arrayList index of particular result device
     *
     * @param result ScanResult instance
     * @return index in the saved notifications list or -1 if result has no saved notification
     */
    public int isResultSavedNotification(ScanResult result) {
        // Linear search by address; if two saved notifications share an address, the first one
        // wins.
        String deviceAddress = result.getDevice().getAddress();
        for (int i = 0; i < notificationModelArrayList.size(); i++) {
            if (deviceAddress.equals(notificationModelArrayList.get(i).getDeviceAdress())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get position of this result device address in scan results list
     *
     * @param deviceAddress address of the device to look for
     * @return index in the scan results list or -1 if not found
     */
    private int getScanResultPosition(String deviceAddress) {
        // Compares addresses one by one, so the cost per scan result grows with the number of
        // saved devices already seen.
        for (int i = 0; i < scanResultsList.size(); i++) {
            String address = scanResultsList.get(i).getDevice().getAddress();
            if (address.equals(deviceAddress)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Function to set up scan filters, builds a list with a single empty filter
     */
    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanFilter.Builder builder = new ScanFilter.Builder();

        scanFilters.add(builder.build());

        return scanFilters;
    }

    /**
     * Function to set up Scan Settings in low power mode
     */
    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);

        return builder.build();
    }

    /**
     * Function to stop scanning for BLE devices
     */
    public void stopScanning() {
        // On the first call, made from startScanning during onCreate, scanCallback is still null,
        // so the check skips it. The stop is also skipped while the adapter is disabled.
        if (bluetoothLeScanner != null && scanCallback != null && bluetoothAdapter.isEnabled()) {
            Log.d(TAG, "stopScanning: ");
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }

    /**
     * method to start foreground service
     */
    private void startForegroundService() {
        isScanOn = true;
        // startScanning stops any running scan before registering a new callback, so repeated
        // start commands do not add extra scans.
        startScanning();
        Log.d(TAG, "startForegroundService: " + (sharedPreferencesHelper == null));
        isServiceOn = true;
        Log.d(TAG, "startForegroundService: ");
    }

    /**
     * method to stop service
     */
    private void stopForegroundService() {
        // Saved-device notifications are cleared first. Then scanning stops, stopForeground(true)
        // removes the foreground notification, and stopSelf leads to onDestroy.
        notificationsHelper.flushNotifications();
        isScanOn = false;
        stopScanning();
        stopForeground(true);
        isServiceOn = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Also cleared here so the flag is reset when the system destroys the service without a
        // stop command.
        isServiceOn = false;
        super.onDestroy();
    }
}
