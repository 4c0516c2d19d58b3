/*
 * Wraps the app's default SharedPreferences in typed getters and setters for the tutorial flags,
 * the advertising-capability flag and a maximum advertiser count. On construction, if the
 * "isTutorialEnabled" key does not exist yet, it stores true for that master flag and for all five
 * per-screen tutorial flags. setTutorialEnabled later sets all six together. Each write is a
 * separate apply(), so later reads in the same process see it at once while the disk write happens
 * in the background.
 */
package com.dranoro.bluetoothletool.screens.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

public class SharedPreferencesHelper {

    private final String TAG = getClass().getSimpleName();

    /**
     * Assigned once in the constructor; every getter and setter reads and writes through it.
     */
    private SharedPreferences sharedPreferences;

    private boolean isTutorialEnabled;

    /**
     * Public so that other classes can use the same key string directly.
     */
    public static final String KEY_DOES_DEVICE_SUPPORT_ADVERTISING = "KEY_DOES_DEVICE_SUPPORT_ADVERTISING";

    private static final String KEY_LOCALE = "shared_preferences_key_locale";
    private static final String KEY_FOUND_FAB = "isFoundFabTutEnabled";
    private static final String KEY_FOUND_REC = "isFoundRecTutEnabled";
    private static final String KEY_BROADCAST = "isBroadcastTutEnabled";
    private static final String KEY_SAVED = "isSavedTutEnabled";
    private static final String KEY_NOTIFICATIONS = "isNotificationsTutEnabled";
    private static final String KEY_IS_SERVICE_STARTED = "isScanningServiceStarted";

    public static final String KEY_MAX_ADVERTISERS_NO = "KEY_MAX_ADVERTISERS_NO";

    /**
     * Returns 0 when no count has been stored yet.
     */
    public int getMaxAdvertisersNo() {
        return sharedPreferences.getInt(KEY_MAX_ADVERTISERS_NO, 0);
    }

    /**
     * Any exception from the edit is caught, logged with the number and the message, and not
     * rethrown, so the caller cannot tell whether the value was stored.
     */
    public void setMaxAdvertisersNo(int number) {
        try {
            sharedPreferences.edit().putInt(KEY_MAX_ADVERTISERS_NO, number).apply();
        } catch (Exception e) {
            Crashlytics.log(getClass().getSimpleName() + " setMaxAdvertisersNo, number: "+number+" error "+e.getMessage());
        }
    }

    /**
     * Every per-screen tutorial getter defaults to false when its key is missing, but the
     * constructor writes all five keys as true on first run.
     */
    public boolean isFoundFabTutEnabled() {
        return sharedPreferences.getBoolean(KEY_FOUND_FAB, false);
    }

    public boolean isFoundRecTutEnabled() {
        return sharedPreferences.getBoolean(KEY_FOUND_REC, false);
    }

    public boolean isSavedTutEnabled() {
        return sharedPreferences.getBoolean(KEY_SAVED, false);
    }

    public boolean isBroadcastTutEnabled() {
        return sharedPreferences.getBoolean(KEY_BROADCAST, false);
    }

    public boolean isNotificationsTutEnabled() {
        return sharedPreferences.getBoolean(KEY_NOTIFICATIONS, false);
    }

    public boolean isTutorialEnabled() {
        // Read back from the stored "isTutorialEnabled" key, which the constructor sets on first run.
        return sharedPreferences.getBoolean("isTutorialEnabled", false);
    }

    /**
     * The first-run setup happens inside the constructor, so merely building a helper can write
     * preferences.
     */
    @Inject
    public SharedPreferencesHelper(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Keyed on the key existing rather than on its value. Once the key is present, even as
        // false, later constructions leave every flag alone.
        if (!sharedPreferences.contains("isTutorialEnabled")) {
            sharedPreferences.edit().putBoolean("isTutorialEnabled", true).apply();
            setTutorials(true);
        }
    }

    /**
     * Writes the master key, then copies the same value to each per-screen flag.
     */
    public void setTutorialEnabled(boolean isTutorialEnabled) {
        this.isTutorialEnabled = isTutorialEnabled;
        sharedPreferences.edit().putBoolean("isTutorialEnabled", isTutorialEnabled).apply();
        setTutorials(isTutorialEnabled);
    }

    /**
     * Changes only the five per-screen keys; the master "isTutorialEnabled" key is not touched
     * here.
     */
    public void setTutorials(boolean isTutorialEnabled) {
        setFoundFabTutEnabled(isTutorialEnabled);
        setFoundRecTutEnabled(isTutorialEnabled);

        setBroadcastTutEnabled(isTutorialEnabled);
        setNotificationsTutEnabled(isTutorialEnabled);
        setSavedTutEnabled(isTutorialEnabled);
    }

    public void setFoundRecTutEnabled(boolean isFoundRecyclerTutorialEnabled) {
        sharedPreferences.edit().putBoolean(KEY_FOUND_REC, isFoundRecyclerTutorialEnabled).apply();
    }

    public void setFoundFabTutEnabled(boolean isFoundFabTutorialEnabled) {
        sharedPreferences.edit().putBoolean(KEY_FOUND_FAB, isFoundFabTutorialEnabled).apply();
    }

    public void setSavedTutEnabled(boolean isSavedTutorialEnabled) {
        sharedPreferences.edit().putBoolean(KEY_SAVED, isSavedTutorialEnabled).apply();
    }

    public void setBroadcastTutEnabled(boolean isBroadcastTutorialEnabled) {
        sharedPreferences.edit().putBoolean(KEY_BROADCAST, isBroadcastTutorialEnabled).apply();
    }

    public void setNotificationsTutEnabled(boolean isNotificationsTutorialEnabled) {
        sharedPreferences.edit().putBoolean(KEY_NOTIFICATIONS, isNotificationsTutorialEnabled).apply();
    }

    /**
     * An instance field, not a static one, so every helper object keeps its own cached helper.
     */
    public SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * On the first call on a given helper, this builds a second helper from context and stores it
     * in the field above. Later calls on that same helper return the stored one and ignore
     * context.
     */
    @Inject
    public SharedPreferencesHelper newInstance(Context context) {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context);
            return sharedPreferencesHelper;
        } else return sharedPreferencesHelper;
    }

    /**
     * Unlike the tutorial getters, this one defaults to true when the key is missing.
     */
    public boolean getIsDeviceAdvertisingCapable() {
        return sharedPreferences.getBoolean(KEY_DOES_DEVICE_SUPPORT_ADVERTISING, true);
    }

    public void setIsDeviceAdvertisingCapable(boolean isDeviceAdvertisingCapable) {
        sharedPreferences.edit().putBoolean(KEY_DOES_DEVICE_SUPPORT_ADVERTISING, isDeviceAdvertisingCapable).apply();
    }

}
