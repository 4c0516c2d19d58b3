/*
 * Shows one Bluetooth LE scan result, passed in the launching intent, as a list of cards and lets
 * the user save that device under a name they choose. onCreate reads the intent extras, sets up
 * the action bar and the RecyclerView, then gives the adapter the scan result together with the
 * card list the presenter builds from it. When no scan result arrives, a toast is shown and the
 * screen finishes two seconds later. The save menu item opens a name dialog whose confirm button
 * hands the device model and the typed name to the presenter. The inherited presenter field is
 * read in onCreate, by the adapter and by the dialog, so it must be set before
 * setUpRecyclerViewAdapter runs.
 */
package com.dranoro.bluetoothletool.screens.found.info;

import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseActivity;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.dranoro.bluetoothletool.utils.TextUtils;

public class DeviceInfoActivity extends BaseActivity<DeviceInfoContract.Presenter>
        implements DeviceInfoContract.View {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created in setUpRecyclerViewAdapter, which must run before onCreate adds data to it.
     */
    private DeviceInfoRecyclerViewAdapter deviceInfoRecyclerViewAdapter;

    // data passed as intent extras
    private ScanResult scanResult;
    private String name;
    /**
     * Goes into the FoundDeviceModel built for the save action; null when the launching intent has
     * no "location" extra.
     */
    private String location;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        // getParcelableExtra returns null when the "result" extra is absent, which sends onCreate
        // into the else branch.
        scanResult = getIntent().getParcelableExtra("result");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");

        setupActionBar();
        // This must come before the scan result is handed to the adapter, because the adapter
        // field is null until it runs.
        setUpRecyclerViewAdapter();

        if (scanResult != null) {
            deviceInfoRecyclerViewAdapter.addNewData(scanResult, presenter.prepareCardViewList(scanResult));

            // Redraws the list once the new data has been added.
            deviceInfoRecyclerViewAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(this, R.string.device_info_empty_scan_result, Toast.LENGTH_SHORT).show();

            // The Handler is created on the main thread, so finish runs there; the two-second
            // delay leaves the toast on screen before the activity closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    public void setUpRecyclerViewAdapter() {
        // The adapter gets the presenter, so the presenter must already be set at this point.
        deviceInfoRecyclerViewAdapter = new DeviceInfoRecyclerViewAdapter(presenter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerview_device_info);
        recyclerView.setAdapter(deviceInfoRecyclerViewAdapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_info, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow is enabled in setupActionBar and behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                FoundDeviceModel deviceModel = new FoundDeviceModel(scanResult, location);
                // Without a scan result there is no device to save.
                if (scanResult != null) {
                    showChangeNameDialog(deviceModel);
                }
                // After break the method still returns the value of super.onOptionsItemSelected,
                // not true.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pre-fills the name field with the device's advertised name, or with the no_name placeholder
     * when the device reports none.
     */
    public void showChangeNameDialog(final FoundDeviceModel deviceModel) {
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();


        ScanResult scanResult = deviceModel.getScanResult();
        // Inflated with a null parent because the dialog supplies the container through setView.
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_item, null);

        final TextInputEditText textInputEditText = view.findViewById(R.id.name_input_text);
        // BluetoothDevice.getName can return null, and that case is handled below.
        String name = scanResult.getDevice().getName();

        if (name == null) {
            textInputEditText.setText(BLETApplication.getMyResources().getString(R.string.no_name));
        } else {
            textInputEditText.setText(name);
        }

        // A tap clears the field only while it still shows the no_name placeholder; a real device
        // name is kept for editing.
        textInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textInputEditText.getText().toString().equals(BLETApplication.getMyResources().getString(R.string.no_name))) {
                    textInputEditText.setText("");
                }
            }
        });

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput
                .setTitle(BLETApplication.getMyResources().getString(R.string.dialog_change_name_title))
                .setMessage(BLETApplication.getMyResources().getString(R.string.dialog_change_name_message))
                .setView(view)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // An empty name skips pairing, the toast and finish(), so the screen stays
                        // open.
                        if (!TextUtils.isEmpty(textInputEditText)) {
                            // The name is read again from the field at click time, so any edits
                            // the user made are saved.
                            presenter.pairDevice(deviceModel, textInputEditText.getText().toString());
                            Toast.makeText(DeviceInfoActivity.this, textInputEditText.getText().toString() + " "
                                    + getString(R.string.saved), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                })

                .setNegativeButton(BLETApplication.getMyResources().getString(R.string.text_cancel),
                        new DialogInterface.OnClickListener() {
                            // Does nothing extra; the dialog closes by default when the button is
                            // pressed.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                .show();

    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns null when the theme has no action bar, so the title and the
        // up arrow are then skipped.
        if (actionBar != null) {
            actionBar.setTitle(BLETApplication.getMyResources().getString(R.string.activity_device_info_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showErrorParsingDataToast(Exception e) {
        // Shows a fixed message; the exception's details are not displayed.
        Toast.makeText(this, R.string.error_parsing_device_data, Toast.LENGTH_SHORT).show();
    }
}
