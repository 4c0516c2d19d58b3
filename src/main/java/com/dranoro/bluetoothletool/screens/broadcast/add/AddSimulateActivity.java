/*
 * A form screen for creating or editing a Broadcast advertising setup. Its text fields, spinners
 * and checkboxes are filled with presenter defaults, or with a Broadcast taken from the launching
 * intent. Input filters and listeners flag bad UUIDs and limit the manufacturer fields while the
 * user types. The save menu item alternates between two actions: saving, which builds a Broadcast
 * through the presenter, stores it and locks the form, and unlocking the form for more edits.
 * After the first save of a new record, the returned key is kept, so later saves reuse the same
 * primary key.
 */
package com.dranoro.bluetoothletool.screens.broadcast.add;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.base.BaseActivity;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.utils.HexadecimalBytesInputFilter;
import com.dranoro.bluetoothletool.utils.InputFilterUuid;
import com.dranoro.bluetoothletool.utils.TextUtils;

import java.util.ArrayList;

public class AddSimulateActivity extends BaseActivity<AddSimulateContract.Presenter> implements AddSimulateContract.View {

    @BindView(R.id.spinnerTramissionPower)
    Spinner spinnerTransmissionPower;
    @BindView(R.id.spinnerAdvertisingMode)
    Spinner spinnerAdvertisingMode;
    @BindView(R.id.checkBoxIncludeTxPower)
    CheckBox checkBoxIncludeTxPower;
    @BindView(R.id.checkBoxIncludeName)
    CheckBox checkBoxIncludeName;

    @BindView(R.id.checkBoxIsConnectable)
    CheckBox checkBoxIsConnectable;
    @BindView(R.id.spinnerUUIDType)
    Spinner spinnerUUIDType;
    @BindView(R.id.textInputUUID)
    TextInputEditText textInputUUID;
    @BindView(R.id.textInputLayoutUuid)
    TextInputLayout textInputLayoutUuid;
    @BindView(R.id.buttonGenerateUUID)
    Button buttonGenerateUUID;
    @BindView(R.id.textInputSimulateName)
    TextInputEditText textInputSimulateName;
    @BindView(R.id.textInputManufacturerID)
    TextInputEditText textInputManufacturerID;
    @BindView(R.id.textInputManufacturerData)
    TextInputEditText textInputManufacturerData;
    @BindView(R.id.textInputLayoutManufacturerData)
    TextInputLayout textInputLayoutManufacturerData;

    /**
     * The record being edited. It is set from the intent extra, or after the first save of a new
     * record, and its primary key is read whenever isFromBundle is true.
     */
    private Broadcast broadcast;

    /**
     * True while the form is editable and the menu item will save. Each save tap flips it to false
     * and locks the fields; the next tap flips it back and unlocks them.
     */
    private boolean isSaved = true;
    /**
     * Chooses the save path. True reuses the primary key of broadcast, false builds a record with
     * NEW_RECORD_ID; it becomes true after the first new save.
     */
    private boolean isFromBundle = false;

    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_simulate);
        ButterKnife.bind(this);

        setupActionBar();
        // Must run before the extras are applied, because it sets a fresh 16-bit UUID and the
        // spinner adapters, which setFieldsWithExtras then overwrites and selects into.
        setFields();


        // Generates a UUID of the kind chosen in the UUID type spinner, passed by position, and
        // clears any error, since the generated text replaces what the user typed.
        buttonGenerateUUID.setOnClickListener(v -> {
            textInputUUID.setText(presenter.getUuidOfUserChoice(spinnerUUIDType.getSelectedItemPosition()).toString());
            hideUuidError();
        });

        // Only a launch carrying extras is treated as editing an existing record.
        if (getIntent().getExtras() != null) {
            isFromBundle = true;
            setFieldsWithExtras(getIntent().getParcelableExtra(getString(R.string.parcelable_key_simulate)));
            broadcast = getIntent().getParcelableExtra(getString(R.string.parcelable_key_simulate));
        }

    }

    /**
     * Copies each stored value into its widget. Advertise mode and tx power are used directly as
     * spinner positions, so they must match indexes in the presenter's lists; the UUID type
     * spinner is set to the type the presenter finds for the stored UUID.
     */
    private void setFieldsWithExtras(Broadcast broadcast) {
        textInputUUID.setText(broadcast.getServiceUUID());
        textInputSimulateName.setText(broadcast.getName());
        // setText with an int would be taken as a resource id, so the numeric id is turned into a
        // string first.
        textInputManufacturerID.setText("" + broadcast.getManufacturerId());
        textInputManufacturerData.setText(broadcast.getManufacturerData());
        checkBoxIncludeTxPower.setChecked(broadcast.includeTxPower);
        checkBoxIsConnectable.setChecked(broadcast.isConnectable);
        checkBoxIncludeName.setChecked(broadcast.includeName);
        spinnerAdvertisingMode.setSelection(broadcast.getAdvertiseMode());
        spinnerTransmissionPower.setSelection(broadcast.getTxPower());
        spinnerUUIDType.setSelection(presenter.getUuidType(broadcast.getServiceUUID()));
    }


    private void setFields() {

        // The default UUID for a new record; it is replaced later if the intent carries a
        // broadcast.
        textInputUUID.setText(presenter.generateUuid16Bit().toString());

        // set max 36 length of textInputUUID and check every enter for proper generate ParcelUuid string
        textInputUUID.setFilters(new InputFilter[]{
                new InputFilterUuid(new InputFilterUuid.UuidErrorListener() {
                    @Override
                    public void onWrongUuidEnter() {
                        showUuidError();
                    }

                    @Override
                    public void onProperUuidEnter() {
                        hideUuidError();

                    }
                }),
                new InputFilter.LengthFilter(36)
        });

        // check length and type of the entered UUID when focus changes
        textInputUUID.setOnFocusChangeListener((v, hasFocus) -> {

            // Runs on both gaining and losing focus. Empty text, or any length other than 36,
            // shows the error. At exactly 36 characters the error is cleared only when the
            // presenter returns a type above 0; otherwise the current error state is left
            // unchanged.
            if (!TextUtils.isEmpty(textInputUUID)) {
                if (textInputUUID.getText().toString().length() != 36) {
                    showUuidError();
                } else if (presenter.getUuidType(textInputUUID.getText().toString()) > 0) {
                    hideUuidError();
                }
            } else {
                showUuidError();
            }
        });

        // The visible-password variation shows characters as typed, without suggestions, which
        // keeps UUID text unaltered.
        textInputUUID.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // max manufacturer id is 65536
        textInputManufacturerID.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(5)
        });

        // On each key event, a value above 65536, such as 70000, is replaced with the max id
        // string resource. Returning false lets the key be handled normally.
        textInputManufacturerID.setOnKeyListener((v, keyCode, event) -> {
            if (!TextUtils.isEmpty(textInputManufacturerID)) {
                if (Integer.parseInt(textInputManufacturerID.getText().toString()) > 65536) {
                    textInputManufacturerID.setText(getString(R.string.max_manufacturer_id));
                }
            }
            return false;
        });

        // manufacture data is only hex types
        textInputManufacturerData.setFilters(new InputFilter[]{
                new HexadecimalBytesInputFilter()
        });

        // Allows multiple lines while keeping the raw, suggestion-free keyboard.
        textInputManufacturerData.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


        // init spinners
        setSpinnerAdapter(spinnerAdvertisingMode, presenter.getSpinnerAdvertisingModeList());
        setSpinnerAdapter(spinnerTransmissionPower, presenter.getSpinnerTransmissionPowerList());
        setSpinnerAdapter(spinnerUUIDType, presenter.getSpinnerUUIDTypeList());


    }

    @Override
    public void showUuidError() {
        textInputLayoutUuid.setErrorEnabled(true);
        textInputLayoutUuid.setError(getString(R.string.error_wrong_uuid));
    }

    public void hideUuidError() {
        textInputLayoutUuid.setErrorEnabled(false);
    }

    private void hideManufacturerDataError() {
        textInputLayoutManufacturerData.setErrorEnabled(false);
    }

    private void showManufacturerDataError() {
        textInputLayoutManufacturerData.setErrorEnabled(true);
        textInputLayoutManufacturerData.setError(getString(R.string.error_wrong_manufacturer_data));
    }

    /**
     * method to generate spinner for different list
     */
    public void setSpinnerAdapter(Spinner spinner, ArrayList<String> list) {
        // The same item layout is used for the closed spinner and its drop-down rows. The list
        // order defines the positions that other code selects by.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_spinner, list);
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Focus is switched for both plain and touch mode, so locked text fields cannot take the
     * cursor. Checkboxes and the generate button are handled only in enableEditFields.
     */
    private void enableFocusFields(boolean enable) {
        textInputManufacturerData.setFocusable(enable);
        textInputUUID.setFocusable(enable);
        textInputSimulateName.setFocusable(enable);
        textInputManufacturerID.setFocusable(enable);

        textInputManufacturerData.setFocusableInTouchMode(enable);
        textInputUUID.setFocusableInTouchMode(enable);
        textInputSimulateName.setFocusableInTouchMode(enable);
        textInputManufacturerID.setFocusableInTouchMode(enable);

        spinnerTransmissionPower.setFocusableInTouchMode(enable);
        spinnerAdvertisingMode.setFocusableInTouchMode(enable);
        spinnerUUIDType.setFocusableInTouchMode(enable);
    }

    /**
     * Locks or unlocks every input, including the checkboxes and the generate button, after first
     * switching focusability.
     */
    private void enableEditFields(boolean enable) {
        enableFocusFields(enable);
        textInputManufacturerData.setEnabled(enable);
        textInputUUID.setEnabled(enable);
        textInputSimulateName.setEnabled(enable);
        textInputManufacturerID.setEnabled(enable);

        spinnerTransmissionPower.setEnabled(enable);
        spinnerAdvertisingMode.setEnabled(enable);
        spinnerUUIDType.setEnabled(enable);
        buttonGenerateUUID.setEnabled(enable);

        checkBoxIncludeName.setEnabled(enable);
        checkBoxIsConnectable.setEnabled(enable);
        checkBoxIncludeTxPower.setEnabled(enable);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the save item whose icon onOptionsItemSelected swaps between
        // edit and accept.
        getMenuInflater().inflate(R.menu.add_notification_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow behaves like the back button and returns early.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_save:
                // Save branch: the icon switches to edit and the form is locked before the field
                // values are read.
                if (isSaved) {
                    item.setIcon(R.drawable.ic_action_edit);
                    enableEditFields(isSaved = !isSaved);
                    // TODO: add validation of data before save (i.e check hex if in manufactured data, username is not empty if some uuid selected etc.)
                    String simulateName = textInputSimulateName.getText().toString();
                    // An empty name is replaced with the no-name string; simulateName is used only
                    // in the snackbar message.
                    if (simulateName.equals("")) {
                        simulateName = BLETApplication.getMyResources().getString(R.string.no_name);
                    }

                    if (!TextUtils.isEmpty(textInputManufacturerData)) {
                        TextUtils.correctHextString(textInputManufacturerData.getText().toString());
                    }

                    // For an existing record, the fields are rebuilt into a Broadcast with the
                    // same primary key and stored. The key returned here is ignored.
                    if (isFromBundle) {
                        presenter.addSimulateToDatabase(presenter.getSimulateFromFields(broadcast.getPrimaryKey(), spinnerTransmissionPower, spinnerAdvertisingMode,
                                spinnerUUIDType, textInputSimulateName, textInputUUID, textInputManufacturerID, textInputManufacturerData,
                                checkBoxIncludeName, checkBoxIsConnectable, checkBoxIncludeTxPower));
                        setSnackBar(findViewById(R.id.add_simulate_layout), simulateName + getString(R.string.has_been_updated));

                    } else {
                        // NEW_RECORD_ID is passed when the form did not come from an existing
                        // broadcast. The new record is kept, so the next save updates it.
                        broadcast = presenter.getSimulateFromFields(AddSimulateContract.Presenter.NEW_RECORD_ID, spinnerTransmissionPower, spinnerAdvertisingMode,
                                spinnerUUIDType, textInputSimulateName, textInputUUID, textInputManufacturerID, textInputManufacturerData,
                                checkBoxIncludeName, checkBoxIsConnectable, checkBoxIncludeTxPower);
                        // The returned key replaces NEW_RECORD_ID on the local copy, which the
                        // bundle branch reads on the next save.
                        broadcast.setPrimaryKey(presenter.addSimulateToDatabase(broadcast));
                        isFromBundle = true;
                        setSnackBar(findViewById(R.id.add_simulate_layout), simulateName + getString(R.string.is_added_to_database));
                    }

                } else {
                    // Unlock branch: the icon goes back to accept, isSaved returns to true and
                    // every field becomes editable; nothing is stored.
                    item.setIcon(R.drawable.ic_action_accept);
                    enableEditFields(isSaved = !isSaved);
                }
                break;
        }
        // Reached after a save or unlock tap and for unhandled ids; the home case has already
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, and needs only a view to attach to, so it does not depend on this activity's state.
     * The action color comes from application resources, and the message text is recolored light
     * gray through the snackbar_text view.
     */
    public static void setSnackBar(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                .setActionTextColor(BLETApplication.getMyResources().getColor(R.color.about_libraries_window_background));
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.LTGRAY);
        snackbar.show();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns null when the theme provides no action bar; in that case the
        // title and up arrow are skipped.
        if (null != actionBar) {
            actionBar.setTitle(getString(R.string.activity_name_add_simulate));
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setDisplayShowCustomEnabled(true);

        }
    }
}
