/*
 * Shows the results of a Bluetooth LE scan in a list, and starts or stops that scan from a
 * floating action button. When created, it registers receivers for Bluetooth adapter state and for
 * location provider changes, and binds a fused location controller and a Bluetooth scan controller
 * to the injected view model. A tap on the button checks location permission, then location, then
 * Bluetooth, and only then starts the foreground scanner service and the view model's scan. Each
 * scan result is added to the adapter together with the view model's current location as text. The
 * flags enableScan, startScanClicked and locationTurningOn are shared by the button handler, the
 * Bluetooth receiver and the location-settings callbacks, so a scan asked for while Bluetooth is
 * off resumes once it turns on.
 */
package com.dranoro.bluetoothletool.screens.found;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseFragment2;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoActivity;
import com.dranoro.bluetoothletool.screens.found.info.Model.FoundDeviceModel;
import com.dranoro.bluetoothletool.screens.location.FusedLocationController;
import com.dranoro.bluetoothletool.screens.location.GpsReceiver;
import com.dranoro.bluetoothletool.utils.PermissionsHelper;
import com.dranoro.bluetoothletool.utils.TextUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

public class FoundDevicesFragment extends BaseFragment2<FoundDevicesViewModel> {

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code passed with the system location-settings resolution dialog.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private FloatingActionButton fab;
    private Unbinder unbinder;
    private TextView textViewEmptyList;
    private TextView textViewEmptyListTitle;
    private RecyclerView recyclerView;
    private FoundDevicesRecyclerViewAdapter foundDevicesRecyclerViewAdapter;
    private MainActivity activity;
    private GpsReceiver locationProvidersChangeReceiver;
    private LocationManager locationManager;
    /**
     * True once a settings resolution dialog has been launched, and reset only by a SUCCESS check,
     * so repeated provider changes open at most one dialog at a time.
     */
    private boolean locationTurningOn = false;

    /**
     * Set when the button asked to scan while Bluetooth was off. The STATE_ON branch of the
     * Bluetooth receiver uses it to replay the tap.
     */
    private boolean startScanClicked = false;
    private final String TAG = this.getClass().getSimpleName();
    @Inject
    FoundDevicesViewModel foundDevicesViewModel;
    /**
     * Guards the adapter so it is built only once per fragment instance, which keeps the found
     * devices when the view is created again.
     */
    private boolean isRecyclerViewSet = false;
    /**
     * Cached root view. onCreateView inflates it only the first time and returns the same view
     * afterwards.
     */
    private View view;
    /**
     * True means the next button tap starts a scan and false means it stops one. Each start and
     * stop flips it, and the Bluetooth receiver and location callbacks reset it.
     */
    private boolean enableScan = true;
    /**
     * Counts denied location-permission results, so the educational dialog appears only after the
     * first denial.
     */
    private int permissionReuqestsCounter = 0;

    /**
     * No-argument constructor used by the generated factory. The view model is set by field
     * injection after construction, so it is null inside the constructor.
     */
    @Inject
    public FoundDevicesFragment() {
    }

    public static FoundDevicesFragment newInstance() {
        return new FoundDevicesFragment();
    }

    @Override
    public FoundDevicesViewModel getViewModel() {
        return foundDevicesViewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other host fails here with ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsHelper.askForLocationPermissions(this);
        setHasOptionsMenu(true);
        // The fused location controller is bound before anything asks the view model for a
        // location or for whether location is enabled.
        foundDevicesViewModel.bindLocationControllerFused(new FusedLocationController(activity));
        activity.registerReceiver(bluetoothStateChangeReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Created here, before it is registered, so the registered receiver is the one onDetach
        // unregisters.
        locationProvidersChangeReceiver = new GpsReceiver(new GpsReceiver.LocationCallBack() {
            @Override
            public void onLocationTriggered() {
                askEnableLocationOnTrigger();
            }
        });
        activity.registerReceiver(locationProvidersChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // With Bluetooth off, no scan controller is built here. The STATE_ON branch of
        // bluetoothStateChangeReceiver builds it once the user enables the adapter.
        if (!isBluetoothEnabled()) {
            askEnableBluetooth();
        } else {
            setBluetoothController();
        }

        if (PermissionsHelper.isLocationPermissionGranted(activity)) {
            PermissionsHelper.askForLocationPermissions(this);
        }

        // Replaced with a fresh instance in onLocationTurnedOnSuccesfuly, which hands it to the
        // view model.
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.scanner_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every case handles its item and then breaks to the super call, so the return value is
        // always the base class's, not true.
        switch (item.getItemId()) {
            case R.id.menu_found_delete:
                // All found devices are removed only after the user confirms the warning dialog.
                DialogHelper.showWarningDeleteAllFoundDialog(
                        activity,
                        new DialogHelper.Action() {
                            @Override
                            public void dialogActionPositive() {
                                foundDevicesRecyclerViewAdapter.deleteAllDevices();
                            }
                        });
                break;
            case R.id.menu_found_sort_az:
                foundDevicesRecyclerViewAdapter.sortAz();
                break;
            case R.id.menu_found_sort_za:
                foundDevicesRecyclerViewAdapter.sortZa();
                break;
            case R.id.menu_found_sort_rssi:
                foundDevicesRecyclerViewAdapter.sortByRssi();
                break;
            case R.id.menu_found_sort_time:
                foundDevicesRecyclerViewAdapter.sortByLatest();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the GpsReceiver whenever location providers change. It builds a new client, asks
     * whether settings meet a high-accuracy request (10000 ms interval, 5000 ms fastest) and acts
     * on the answer: SUCCESS re-enables the button, RESOLUTION_REQUIRED stops scanning and opens
     * the system dialog. An exception thrown while building the request puts the scan state back
     * to idle.
     */
    public void askEnableLocationOnTrigger() {

        try {
            GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Makes the resolution dialog appear without a "never" choice for the user.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    // The client served only this check.
                    googleApiClient.disconnect();
                    final Status status = result.getStatus();
                    // Any status code other than these two is ignored, leaving the button and
                    // flags as they were.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can
                            // initialize location requests here.
                            onLocationTurnedOnSuccesfuly();

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            onLocationResolutionRequired(status);
                            break;

                    }
                }
            });

        } catch (Exception ex) {
            Log.d(TAG, "askEnableLocation2: " + ex.getMessage());
            onLocationExceptionOccured();
        }
    }

    /**
     * Clears locationTurningOn so that a later loss of location can open the dialog again. It
     * gives the view model a fresh LocationManager and re-enables the button.
     */
    public void onLocationTurnedOnSuccesfuly() {
        locationTurningOn = false;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        foundDevicesViewModel.setResetLocationManager(locationManager);
        fab.setEnabled(true);
    }

    /**
     * Resets the button to its scan icon and sets enableScan to true, so the next tap starts a
     * fresh scan. The scan is stopped only when Bluetooth is on, since otherwise none can be
     * running.
     */
    public void onLocationResolutionRequired(Status status) {
        try {
            // Show the dialog by calling startResolutionForResult(),
            // and check the result in onActivityResult().
            fab.setImageResource(R.drawable.ic_action_scan);
            if (isBluetoothEnabled()) {
                foundDevicesViewModel.stopScan();
                startScanClicked = false;
            }
            enableScan = true;
            // The dialog opens only when none is pending. Because this branch runs only when the
            // flag is false, the toggle below always sets it to true until a SUCCESS result clears
            // it.
            if (!locationTurningOn) {
                status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                locationTurningOn = !locationTurningOn;
            }
        } catch (IntentSender.SendIntentException e) {
            Log.i(TAG, "PendingIntent unable to execute request: " + e.getMessage());
        }
    }

    /**
     * Used when the settings check cannot even be built. It returns the button and both scan flags
     * to their idle state without opening any dialog.
     */
    public void onLocationExceptionOccured() {
        foundDevicesViewModel.stopScan();
        startScanClicked = false;
        fab.setImageResource(R.drawable.ic_action_scan);
        enableScan = true;
    }

    /**
     * A null default adapter means the device has no Bluetooth hardware, and that case counts as
     * disabled.
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        } else
            return adapter.isEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so the list and its adapter survive.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_found_devices, container, false);
        }

        // The button is looked up and its listener set again on every call, even when the cached
        // view is reused.
        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFabClick();
            }
        });

        textViewEmptyList = view.findViewById(R.id.textview_found_list_empty_text);
        textViewEmptyListTitle = view.findViewById(R.id.textview_found_list_empty_title);


        return view;
    }

    /**
     * Checks run in a fixed order: permission, then location, then Bluetooth, then the start/stop
     * toggle. For example, with permission granted, location on and Bluetooth off, a tap opens the
     * enable dialog and sets startScanClicked. When the receiver then sees STATE_ON, it rebuilds
     * the controller, sets enableScan to true and calls this method again, which now starts the
     * scan.
     */
    private void onFabClick() {
        if (PermissionsHelper.isLocationPermissionGranted(activity)) {
            Log.d(TAG, "onFabClick: permission granted ");
            if (!foundDevicesViewModel.isLocationEnabled()) {
                Log.d(TAG, "onFabClick: location disabled ");
                askEnableLocation();
            } else if (!isBluetoothEnabled()) {
                Log.d(TAG, "onFabClick: bluetooth disabled");
                askEnableBluetooth();
                startScanClicked = true;
            } else {
                Log.d(TAG, "onFabClick: both enabled");
                if (enableScan) {
                    Log.d(TAG, "onFabClick: starting scan");

                    // The scanner service is started before the view model's scan. When the
                    // service's static flag already shows it running, this does nothing.
                    createScannerService();

                    fab.setImageResource(R.drawable.ic_action_pause);
                    foundDevicesViewModel.startScan();
                    textViewEmptyList.setText(getString(R.string.fragment_found_list_emtpy_text_scann_on));
                    // Flips to false, so the next tap takes the stop branch.
                    enableScan = !enableScan;
                } else {
                    Log.d(TAG, "onFabClick: stopping scan");
                    fab.setImageResource(R.drawable.ic_action_scan);
                    foundDevicesViewModel.stopScan();
                    startScanClicked = false;
                    textViewEmptyList.setText(getString(R.string.fragment_found_list_emtpy_text_scann_off));
                    // Flips back to true, so the next tap starts a scan again.
                    enableScan = !enableScan;
                }
            }
        } else {
            Log.d(TAG, "onFabClick: askForLocationPermissions");
            PermissionsHelper.askForLocationPermissions(this);
        }
    }

    private void askEnableLocation() {
        PermissionsHelper.askEnableLocation(activity);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {

            if (!PermissionsHelper.isLocationPermissionGranted(activity)) {
                if (permissionReuqestsCounter < 1) {
                    DialogHelper.showEducationalDialogPermission(activity);
                }
                permissionReuqestsCounter++;
            }
        }
    }

    /**
     * Starting the service is skipped while BluetoothScannerService.isServiceOn is true. From
     * Android O on, it must be started as a foreground service.
     */
    public void createScannerService() {
        Intent foregroundServiceIntent = new Intent(activity, BluetoothScannerService.class);
        foregroundServiceIntent.setAction(BluetoothScannerService.ACTION_START_FOREGROUND_SERVICE);
        if (!BluetoothScannerService.isServiceOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(foregroundServiceIntent);
            } else {
                activity.startService(foregroundServiceIntent);
            }
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        recyclerView = v.findViewById(R.id.rec);
        // Because the root view is cached, the same RecyclerView keeps the adapter set on the
        // first pass.
        if (!isRecyclerViewSet) {
            setUpRecyclerViewAdapter();
            isRecyclerViewSet = !isRecyclerViewSet;
        }

        // When the adapter already holds devices from an earlier view, the empty-list texts are
        // hidden straight away.
        if (foundDevicesRecyclerViewAdapter.getItemCount() > 0) {
            textViewEmptyList.setVisibility(View.INVISIBLE);
            textViewEmptyListTitle.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Adds a whole list of devices to the adapter at once. It requires the adapter to have been
     * built in onViewCreated.
     */
    public void setRecyclerViewDevicesList(ArrayList<FoundDeviceModel> list) {
        foundDevicesRecyclerViewAdapter.addNewData(list);
    }

    public void showDeviceInfoActivity(ScanResult result) {
        Intent deviceInfoIntent = new Intent(activity, DeviceInfoActivity.class);
        // ScanResult is Parcelable, so it can travel as an intent extra. The view model's location
        // goes along with it, as the text DeviceInfoActivity reads and saves.
        deviceInfoIntent.putExtra("result", result);
        deviceInfoIntent.putExtra("location", TextUtils.locationToString(foundDevicesViewModel.getLocation()));
        startActivity(deviceInfoIntent);
    }

    /**
     * Shows a dialog the user cannot dismiss by tapping outside. "Yes" calls enable() on the
     * adapter directly, or shows a toast if there is no adapter; "No" only cancels. Success is not
     * returned here: it arrives later as a STATE_ON broadcast to bluetoothStateChangeReceiver.
     */
    public void askEnableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        new android.support.v7.app.AlertDialog
                .Builder(activity)
                .setMessage(BLETApplication
                        .getMyResources()
                        .getString(R.string.message_ask_enable_bluetooth_explanation))
                .setCancelable(false)
                .setPositiveButton(BLETApplication
                        .getMyResources()
                        .getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (adapter != null) {
                            adapter.enable();
                        } else {
                            Toast.makeText(activity, R.string.bluetooth_adapter_enable_problem, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(BLETApplication
                        .getMyResources()
                        .getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Builds the adapter with callbacks back into this fragment. A click opens the info screen,
     * the first found row triggers a one-time tutorial, adding or deleting items toggles the
     * empty-list texts, and a failed sort shows a toast.
     */
    private void setUpRecyclerViewAdapter() {
        foundDevicesRecyclerViewAdapter = new FoundDevicesRecyclerViewAdapter(new FoundDevicesRecyclerViewAdapter.FoundDevicesActionListener() {
            @Override
            public void onItemClicked(ScanResult model) {
                showDeviceInfoActivity(model);
            }

            @Override
            public void onFirstDeviceFound(View firstItem) {
                if (foundDevicesViewModel.isFoundRecTutEnabled()) {
                    showFancyShowcaseViewListItem(
                            firstItem,
                            BLETApplication.getMyResources().getString(R.string.tutorial_text_device_found),
                            BLETApplication.getMyResources().getString(R.string.showcase_sub_text_recyclerview_item));

                    // The flag is cleared right after showing, so the list-item tutorial appears
                    // only once.
                    foundDevicesViewModel.setFoundRecTutEnabled(false);
                }
            }

            @Override
            public void onAllItemsDeleted() {
                textViewEmptyList.setVisibility(View.VISIBLE);
                textViewEmptyListTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemAdded() {
                textViewEmptyList.setVisibility(View.INVISIBLE);

                textViewEmptyListTitle.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCompareFailed() {
                Toast.makeText(activity, R.string.cannot_sort_items, Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setAdapter(foundDevicesRecyclerViewAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration =
                new DividerItemDecoration(activity, layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

    }

    /**
     * Builds a new scan controller and binds it to the view model, replacing any earlier one. It
     * runs in onCreate when Bluetooth is on and again on every STATE_ON. Each result is added to
     * the list with the current location as text, and the view model updates any saved record for
     * that device.
     */
    public void setBluetoothController() {
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothScanController bluetoothController = new BluetoothScanController(bluetoothManager, new BluetoothScanController.DeviceFoundListener() {
            @Override
            public void onDeviceFound(ScanResult result) {
                foundDevicesRecyclerViewAdapter.addNewData(new FoundDeviceModel(
                        result,
                        TextUtils.locationToString(
                                foundDevicesViewModel.getLocation())));

                foundDevicesViewModel.updateSavedDevice(result);
            }

            @Override
            public void onScanFailed(String description) {
                Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
            }
        });

        foundDevicesViewModel.bindBluetoothController(bluetoothController);
    }

    private final BroadcastReceiver bluetoothStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // If the extra is missing, the value falls back to ERROR and reaches the
                    // default branch, which does nothing.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        // A turn-off usually arrives as TURNING_OFF and then OFF. That sequence
                        // leaves enableScan false and the enable dialog showing, until TURNING_ON
                        // or ON sets it back to true.
                        case BluetoothAdapter.STATE_OFF:
                            askEnableBluetooth();
                            enableScan = false;
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            enableScan = true;
                            fab.setImageResource(R.drawable.ic_action_scan);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // The controller is rebuilt first because startScan relies on the one
                            // bound here. A tap on scan while Bluetooth was off is resumed as the
                            // FAB's start.
                            setBluetoothController();
                            enableScan = true;
                            if (startScanClicked) {
                                onFabClick();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            enableScan = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Starts the view model's scan directly, without changing the button icon or any of the scan
     * flags.
     */
    public void showFoundDevices() {
        foundDevicesViewModel.startScan();
    }

    @Override
    public void onDetach() {

        try {
            activity.unregisterReceiver(bluetoothStateChangeReceiver);
            activity.unregisterReceiver(locationProvidersChangeReceiver);

        } catch (IllegalArgumentException iae) {
            Log.d(TAG, "onDetach: " + iae.getLocalizedMessage());
        } catch (NullPointerException npe) {
            Log.d(TAG, "onDetach: " + npe.getLocalizedMessage());
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity == null) {
            return;
        }
        hideShowcase(activity.fancyShowCaseView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found_devices;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (foundDevicesViewModel.isFoundFabTutEnabled()) {
            showFancyShowcaseView(
                    fab,
                    BLETApplication.getMyResources().getString(R.string.showcase_fab_main_text_scan),
                    BLETApplication.getMyResources().getString(R.string.showcase_fab_sub_text_scan));
            foundDevicesViewModel.setFoundFabTutEnabled(false);
        }
    }

    /**
     * Stores the showcase on the activity's shared field, so onPause can hide whichever one is
     * currently showing.
     */
    public void showFancyShowcaseView(View view, String mainText, String subText) {

        activity.fancyShowCaseView = new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .customView(R.layout.showcase_layout_fab_focused, customView -> {
                    TextView tvMain = customView.findViewById(R.id.tvMain);
                    TextView tvSub = customView.findViewById(R.id.tvSub);
                    tvMain.setText(mainText);
                    tvSub.setText(subText);
                })
                .build();
        activity.fancyShowCaseView.show();

    }
    
    /**
     * Same as showFancyShowcaseView, but with a rounded-rectangle focus of radius 90 that fits a
     * list row instead of the round button.
     */
    public void showFancyShowcaseViewListItem(View view, String mainText, String subText) {

        activity.fancyShowCaseView = new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .roundRectRadius(90)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.showcase_layout_fab_focused, customView -> {
                    TextView tvMain = customView.findViewById(R.id.tvMain);
                    TextView tvSub = customView.findViewById(R.id.tvSub);
                    tvMain.setText(mainText);
                    tvSub.setText(subText);
                })
                .build();
        activity.fancyShowCaseView.show();

    }
}
