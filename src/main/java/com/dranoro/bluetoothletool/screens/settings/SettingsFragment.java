/*
 * Runs the settings screen built from R.xml.pref_settings. onCreate inflates the preferences,
 * shows the Bluetooth adapter's current name (or the device model as a fallback) and the version,
 * and attaches the listeners. Editing the device-name entry updates its summary and renames the
 * local adapter. The tutorial entry switches every tutorial flag back on through
 * SharedPreferencesHelper. Other entries open the used-libraries screen, the app store page or the
 * privacy policy through ACTION_VIEW intents. The helper is created in onCreate, so the listeners
 * depend on onCreate having run first.
 */
package com.dranoro.bluetoothletool.screens.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Public, but assigned only in onCreate; it stays null until then.
     */
    public SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Holds the one instance handed out by newInstance, kept in a static field for as long as the
     * class stays loaded.
     */
    private static SettingsFragment settingsFragment;

    /**
     * Creates the fragment lazily on the first call and returns that same object on every later
     * call.
     */
    public static SettingsFragment newInstance() {
        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
            return settingsFragment;
        } else return settingsFragment;
    }

    /**
     * The entry is looked up by its string-resource key, which must exist in pref_settings, and
     * its summary is set to a fixed text.
     */
    public void setVersionSummary() {
        Preference versionPref = findPreference(getString(R.string.pref_key_version));
        versionPref.setSummary("1.1.3");
    }

    /**
     * Keeps the shown summary and the real adapter name in step. The summary changes first, then
     * the same title goes to setBluetoothDeviceName, which skips the rename when there is no
     * activity or no adapter.
     */
    public void setDeviceNameSummary(String title) {
        Preference deviceNamePref = findPreference(BLETApplication.getMyResources().getString(R.string.key_change_device_name));
        deviceNamePref.setSummary(title);
        setBluetoothDeviceName(title);
    }

    public void setBluetoothDeviceName(String title) {
        // Without an activity or a Bluetooth adapter there is nothing to rename
        if (getActivity() == null) {
            return;
        }
        // Gets the adapter from the system BluetoothManager service on each call rather than
        // caching it.
        BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.setName(title);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any listener is attached, because the tutorial click handler below writes
        // through it.
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());

        // The preferences must be inflated before the findPreference calls below, or those lookups
        // find nothing.
        addPreferencesFromResource(R.xml.pref_settings);

        // Chooses the source of the name. With an adapter, its current name is shown and also
        // written back to the adapter unchanged. Without one, android.os.Build.MODEL is shown
        // instead.
        if (getActivity() != null) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter != null) {
                setDeviceNameSummary(mBluetoothAdapter.getName());
            } else {
                // No adapter, so the rename inside setDeviceNameSummary is skipped and only the
                // model text appears; a short toast says the real name could not be read.
                setDeviceNameSummary(android.os.Build.MODEL);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.problem_getting_device_name, Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no activity, setBluetoothDeviceName returns at once, so only the summary
            // changes.
            setDeviceNameSummary(android.os.Build.MODEL);
        }

        setVersionSummary();

        EditTextPreference deviceNamePreference = (EditTextPreference) findPreference(BLETApplication.getMyResources().getString(R.string.key_change_device_name));
        // Empties the entry's text on every creation so the edit dialog opens blank; the current
        // name appears only in the summary.
        deviceNamePreference.setText("");

        findPreference(BLETApplication.getMyResources().getString(R.string.key_change_device_name)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                setDeviceNameSummary(newValue.toString());
                // Returning false tells the preference framework not to store the new value. The
                // typed name reaches the summary and the adapter, but the entry itself never keeps
                // it.
                return false;
            }
        });

        Preference enableTutorialPreference = findPreference(BLETApplication.getMyResources().getString(R.string.key_enable_tutorial));
        // Turns on the master tutorial flag and, through setTutorialEnabled, all five per-screen
        // flags, then confirms with a toast.
        enableTutorialPreference.setOnPreferenceClickListener((preference) -> {
            sharedPreferencesHelper.setTutorialEnabled(true);
            Toast.makeText(getActivity(), R.string.tutorial_is_now_activated, Toast.LENGTH_SHORT).show();
            // Returning false leaves the framework's default click handling in place after this
            // listener.
            return false;
        });

        // Opens the used-libraries screen assembled in showAboutActivity.
        findPreference(BLETApplication.getMyResources().getString(R.string.pref_category_key_used_libraries)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showAboutActivity();
                return false;
            }
        });
        // Opens the app's store listing through showAppMarketPage.
        findPreference(getString(R.string.pref_key_rate)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showAppMarketPage();
                return false;
            }
        });

        findPreference(getString(R.string.pref_category_key_privacy_policy)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showPrivacyPolicy();
                return false;
            }
        });

    }

    public void showPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://app-docs.example/Bluetooth-LE-Tool-Privacy-Policy/index.html"));
        // Starts the viewer from the host activity when the fragment is attached, and otherwise
        // through the fragment's own startActivity.
        if (getActivity() != null)
            getActivity().startActivity(intent);
        else
            startActivity(intent);
    }

    /**
     * Builds a market: URI whose id is the host package name. If no app handles that scheme, the
     * ActivityNotFoundException leads to a second ACTION_VIEW with the store's web address for the
     * same id.
     */
    public void showAppMarketPage() {
        Uri uri = Uri.parse("market://details?id=" + (getActivity()).getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + (getActivity()).getPackageName())));
        }
    }

    /**
     * Configures the used-libraries screen with a light theme and dark toolbar, a fixed exclusion
     * list and a title from resources, then launches it from the host activity.
     */
    public void showAboutActivity() {
        new Libs(getActivity());
        LibsBuilder libsBuilder = new LibsBuilder()
                .withActivityTheme(R.style.AboutLibrariesTheme)
                .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR);
        // Library identifiers that are left out of the displayed list.
        String[] libraries = {"AndroidIconics", "constraint_layout", "support_annotations", "Butterknife", "fastadapter"};
        libsBuilder.withExcludedLibraries(libraries);
        libsBuilder.withActivityTitle(BLETApplication.getMyResources().getString(R.string.activity_title_used_libraries));
        libsBuilder.start(getActivity());
    }
}
