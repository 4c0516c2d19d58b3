package com.dranoro.bluetoothletool.screens.found;

import android.app.Activity;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.dranoro.bluetoothletool.utils.PermissionsHelper;
import com.dranoro.bluetoothletool.utils.TextUtils;

/**
 * Builds the AlertDialogs for this screen, with button texts read through BLETApplication
 * resources.
 */
public class DialogHelper {
    /**
     * Displays custom dialog with warning that you are about to delete all devices,
     * with an action on button clicked
     *
     * @param activity from where this dialogs gets called
     * @param action   the method that executed when the button "Yes" is clicked
     */
    public static void showWarningDeleteAllFoundDialog(Activity activity, final Action action) {

        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_found_devices_warning_delete)
                .setMessage(R.string.dialog_message_found_devices_warning_delete)
                .setPositiveButton(BLETApplication.getMyResources().getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog closes after the action runs, as AlertDialog buttons do by
                        // default.
                        action.dialogActionPositive();
                    }
                })
                .setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // No cancel listener is set, so this behaves like a plain dismiss.
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Displays custom dialog with warning about GPS settings,
     * with an action on button clicked
     *
     * @param activity from where this dialogs gets called
     */
    public static void showEducationalDialogLocationOff(final Activity activity) {

        new AlertDialog.Builder(activity)
                .setTitle(BLETApplication.getMyResources().getString(R.string.title_use_location_explanation))
                .setMessage(BLETApplication.getMyResources().getString(R.string.message_use_location_explanation))
                .setPositiveButton(BLETApplication.getMyResources().getString(R.string.text_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // This only opens the system location settings. The dialog never learns
                        // whether location was turned on.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Displays custom dialog with warning about GPS settings,
     * with an action on button clicked
     *
     * @param activity from where this dialogs gets called
     */
    public static void showEducationalDialogBluetoothLocation(final Activity activity) {

        // Same as showEducationalDialogLocationOff except for the message, which mentions
        // Bluetooth.
        new AlertDialog.Builder(activity)
                .setTitle(BLETApplication.getMyResources().getString(R.string.title_use_location_explanation))
                .setMessage(BLETApplication.getMyResources().getString(R.string.message_use_location_explanation_bluetooth))
                .setPositiveButton(BLETApplication.getMyResources().getString(R.string.text_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * alert dialog leading to the application's details settings
     *
     * @param activity from where this dialogs gets called
     */
    public static void showEducationalDialogPermission(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(BLETApplication.getMyResources().getString(R.string.title_use_location_explanation))
                .setMessage(BLETApplication.getMyResources().getString(R.string.message_use_location_explanation))
                .setPositiveButton(BLETApplication.getMyResources().getString(R.string.text_settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details screen in system settings, where its
                                // permissions can be changed.
                                PermissionsHelper.startInstalledAppDetailsActivity(activity);
                            }
                        }).setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Display custom dialog which allows for modification for device's name,
     * with an action on button clicked.
     *
     * @param foundDevice ..found device whose scan result provides the current name
     * @param activity    ..from where this dialog gets called
     * @param action      ..is executed with the typed name when the button "OK" from this dialog is clicked
     */
    public void showChangeNameDialog(FoundDeviceModel foundDevice, final Activity activity, final NameAction action) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final ScanResult scanResult = foundDevice.getScanResult();
        // Inflated with no parent, so root layout params from dialog_item are not applied; setView
        // places the view in the dialog.
        View view = inflater.inflate(R.layout.dialog_item, null);
        final TextInputEditText textInputEditText = view.findViewById(R.id.name_input_text);
        String deviceName = scanResult.getDevice().getName();
        // Devices that advertise no name start with the no_name placeholder in the field.
        textInputEditText.setText(deviceName == null
                ? BLETApplication.getMyResources().getString(R.string.no_name) : deviceName);
        // Tapping the field clears it only when it holds the placeholder, so a real name stays for
        // editing. Any text equal to the placeholder is cleared too.
        textInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = textInputEditText.getText().toString();
                if (name.equals(BLETApplication.getMyResources().getString(R.string.no_name))) {
                    textInputEditText.setText("");
                }
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(BLETApplication.getMyResources().getString(R.string.title_change_name_dialog))
                .setMessage(BLETApplication.getMyResources().getString(R.string.message_change_name_dialog))
                .setView(view)
                .setPositiveButton(BLETApplication.getMyResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Empty input closes the dialog without running the action. The typed name
                        // is handed to the action.
                        if (!TextUtils.isEmpty(textInputEditText)) {
                            action.dialogActionPositive(textInputEditText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    // The empty handler still closes the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * Called for the confirming button; it carries no data from the dialog.
     */
    public interface Action {
        void dialogActionPositive();
    }

    /**
     * Called for the change-name dialog's confirming button with the typed name.
     */
    public interface NameAction {
        void dialogActionPositive(String name);
    }
}
