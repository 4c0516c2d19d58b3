/*
 * Robolectric tests for the broadcast feature. They cover AddSimulatePresenter's UUID and spinner
 * rules, the add and edit form with its input filters, and the list with its empty text and delete
 * menu. They also cover the row switch that starts and stops advertising, the probe for how many
 * advertisers can run, AdvertiserService, and the failure toasts. ShadowLeAdvertiser replaces the
 * platform advertiser. Its static capacity limits how many may run at once, and its static running
 * map holds the AdvertiseData of each started one. Both are reset before every test, and Bluetooth
 * is switched on.
 */
package com.dranoro.bluetoothletool.screens.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.content.Intent;
import android.os.ParcelUuid;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.broadcast.Broadcast;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateActivity;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulatePresenter;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeAdvertiser.class)
public class BroadcastTest extends AppTest {

    /**
     * This suffix is shared by the short UUID forms: a 16-bit one is "0000" plus four hex digits
     * plus BASE, and a 32-bit one is eight hex digits plus BASE.
     */
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";
    /**
     * A full UUID that does not end in BASE, so getUuidType classifies it as type 2.
     */
    private static final String UUID_A = "12345678-1234-1234-1234-123456789abc";
    /**
     * A 16-bit form, which getUuidType classifies as type 0.
     */
    private static final String UUID_B = "0000180f" + BASE;

    @Before
    public void setUpController() {
        // With capacity 1, a second advertiser running at the same time fails; tests that need
        // more raise the capacity first. running is static, so it is cleared here to drop
        // advertisers left by the previous test.
        ShadowLeAdvertiser.capacity = 1;
        ShadowLeAdvertiser.running.clear();
        setBluetoothOn(true);
    }

    private BroadcastDAO dao() {
        // Uses the same database singleton as the app, so rows inserted here appear in the app's
        // list and the app's saves are visible here; AppTest closes and clears it after each test.
        return AppDatabase.getInstance(app).simulateDAO();
    }

    private static Broadcast broadcast(String name, String uuid) {
        // rowTapOpensFilledFormAndSavingUpdatesThatRow reads these fixed values back as tx power
        // 3, advertising mode 0, include name checked, manufacturer id 76 and data "0A 1B".
        return new Broadcast(0, uuid, name, 3, false, 0, 0, true, false, 76, "0A 1B", null, null, false);
    }

    private MainActivity openTab() {
        // Selecting the tab through the BottomNavigationView runs the same listener a tap would,
        // and idle lets the fragment transaction commit.
        MainActivity main = startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_broadcast);
        idle();
        return main;
    }

    private RecyclerView list(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view_broadcast);
        // A RecyclerView in a test gets no size on its own, so it is measured and laid out by hand
        // at 1000 by 2000; without this it creates no row views and getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private View row(MainActivity main, String name) {
        RecyclerView list = list(main);
        // Only rows that are laid out are children, so a row is found by its name text among
        // those; the result is null when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.simulateItemName).equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private AddSimulateActivity openForm(MainActivity main) {
        // Under Robolectric the FAB or row tap only records the started intent; the form is built
        // here from that intent so its extras reach AddSimulateActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddSimulateActivity.class.getName(), intent.getComponent().getClassName());
        AddSimulateActivity form = Robolectric.buildActivity(AddSimulateActivity.class, intent).setup().get();
        idle();
        return form;
    }

    private void pressSave(AddSimulateActivity form, int iconAfter, boolean editableAfter) {
        // The save item is a toggle. After a save its icon becomes edit and the fields lock; a
        // press in read-only mode makes it accept and unlocks them.
        ActionMenuItemView save = form.findViewById(R.id.menu_save);
        save.performClick();
        idle();
        // getCreatedFromResId reports which drawable resource the icon was made from, which is how
        // icons are compared here.
        assertEquals(iconAfter, shadowOf(save.getItemData().getIcon()).getCreatedFromResId());
        // These five views are checked against the edit mode; other fields in the form are not
        // checked here.
        for (int id : new int[]{R.id.textInputSimulateName, R.id.textInputUUID, R.id.buttonGenerateUUID, R.id.checkBoxIncludeName, R.id.spinnerUUIDType}) {
            assertEquals(editableAfter, form.findViewById(id).isEnabled());
        }
    }

    private static List<String> advertisedUuids() {
        List<String> uuids = new ArrayList<>();
        // Collects the service UUIDs of all advertisers running now, in the order the shadow's map
        // yields them.
        for (AdvertiseData data : ShadowLeAdvertiser.running.values()) {
            for (ParcelUuid uuid : data.getServiceUuids()) {
                uuids.add(uuid.toString());
            }
        }
        return uuids;
    }

    @Test
    public void presenterUuidRulesAndSpinnerOrder() {
        AddSimulatePresenter presenter = new AddSimulatePresenter();
        // A 16-bit UUID is zeros plus four random hex digits; a 32-bit UUID has eight digits whose
        // first four are not all zero, so the two forms never overlap.
        assertTrue(presenter.generateUuid16Bit().toString().matches("0000[0-9a-f]{4}" + BASE));
        assertTrue(presenter.generateUuid32Bit().toString().matches("(?!0000)[0-9a-f]{8}" + BASE));
        // Round trip for each spinner position: generating a UUID of type t and classifying it
        // gives t back.
        for (int type = 0; type < 3; type++) {
            assertEquals(type, presenter.getUuidType(presenter.getUuidOfUserChoice(type).toString()));
        }
        // Classification ignores case. "0000180f" plus BASE is type 0, and a non-zero upper half
        // makes it type 1. Any change outside the first eight digits, even a final "fc" instead of
        // "fb", makes it type 2.
        assertEquals(0, presenter.getUuidType(UUID_B.toUpperCase()));
        assertEquals(1, presenter.getUuidType("1234180f" + BASE));
        assertEquals(2, presenter.getUuidType("0000180f-0000-1000-8000-00805f9b34fc"));
        assertEquals(2, presenter.getUuidType(UUID_A));
        // A bare eight-digit string with no suffix is classified as type 0.
        assertEquals(0, presenter.getUuidType("0000180f"));
        // Each spinner label maps back to its own index: four power levels, three advertising
        // modes, and the third UUID-type label reads "128-bit".
        for (int i = 0; i < 4; i++) {
            assertEquals(i, presenter.getTransmissionPowerFromString(presenter.getSpinnerTransmissionPowerList().get(i)));
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(i, presenter.getAdvertisingModeFromString(presenter.getSpinnerAdvertisingModeList().get(i)));
        }
        assertEquals("128-bit", presenter.getSpinnerUUIDTypeList().get(2));
    }

    @Test
    public void fabFormSavesNewBroadcastThenTogglesReadOnly() {
        MainActivity main = openTab();
        // The FAB opens an empty form whose UUID field already holds a generated 16-bit UUID, the
        // default type.
        main.findViewById(R.id.fab_broadcast).performClick();
        AddSimulateActivity form = openForm(main);
        EditText uuid = form.findViewById(R.id.textInputUUID);
        String generated = uuid.getText().toString();
        assertTrue(generated, generated.matches("0000[0-9a-f]{4}" + BASE));
        ((EditText) form.findViewById(R.id.textInputSimulateName)).setText("Beacon");
        ((EditText) form.findViewById(R.id.textInputManufacturerID)).setText("76");
        ((EditText) form.findViewById(R.id.textInputManufacturerData)).setText("a1b");
        ((CheckBox) form.findViewById(R.id.checkBoxIsConnectable)).setChecked(true);
        ((Spinner) form.findViewById(R.id.spinnerTramissionPower)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinnerAdvertisingMode)).setSelection(2);

        // On the first save, "a1b" is stored as "A1 0B", because a lone last digit becomes the low
        // half of the last byte. Spinner positions 1 and 2 go straight into tx power and
        // advertising mode.
        pressSave(form, R.drawable.ic_action_edit, false);
        assertEquals("Beacon is added", text(form.getWindow().getDecorView(), R.id.snackbar_text));
        List<Broadcast> stored = dao().getAll();
        assertEquals(1, stored.size());
        Broadcast saved = stored.get(0);
        // A key above 0 shows the database assigned one; the new row also appears in the list of
        // MainActivity, which stays alive behind the form.
        assertTrue(saved.getPrimaryKey() > 0);
        assertEquals(generated, saved.getServiceUUID());
        assertEquals(1, saved.getTxPower());
        assertEquals(2, saved.getAdvertiseMode());
        assertEquals(76, saved.getManufacturerId());
        assertEquals("A1 0B", saved.getManufacturerData());
        assertTrue(saved.isConnectable());
        // Include name was never ticked in this form, so it is stored as false.
        assertFalse(saved.isIncludeName());
        assertEquals(generated, text(row(main, "Beacon"), R.id.simulateItemUuid));

        // The next press only unlocks the form, so the count stays 1. Saving after the rename
        // updates the same row instead of inserting a new one.
        pressSave(form, R.drawable.ic_action_accept, true);
        assertEquals(1, dao().getAll().size());
        ((EditText) form.findViewById(R.id.textInputSimulateName)).setText("Beacon 2");
        pressSave(form, R.drawable.ic_action_edit, false);
        assertEquals(1, dao().getAll().size());
        assertEquals("Beacon 2", dao().getAll().get(0).getName());
    }

    @Test
    public void formFiltersErrorsCapAndGenerateByType() {
        MainActivity main = openTab();
        main.findViewById(R.id.fab_broadcast).performClick();
        AddSimulateActivity form = openForm(main);
        EditText uuid = form.findViewById(R.id.textInputUUID);
        TextInputLayout uuidLayout = form.findViewById(R.id.textInputLayoutUuid);
        uuid.setText("");
        // Characters are appended one at a time so InputFilterUuid runs on each keystroke. The
        // leading "z" is dropped, and after 35 characters the text is one short of a UUID, so the
        // layout shows "Wrong UUID". The 36th character then clears the error.
        for (char c : ("z" + UUID_A.substring(0, 35)).toCharArray()) {
            uuid.getText().append(c);
        }
        assertEquals(UUID_A.substring(0, 35), uuid.getText().toString());
        assertTrue(uuidLayout.isErrorEnabled());
        assertEquals("Wrong UUID", uuidLayout.getError().toString());
        uuid.getText().append("c");
        assertFalse(uuidLayout.isErrorEnabled());

        // A two-character UUID is wrong again. Generating with type 1 replaces it with a valid
        // 32-bit UUID and clears the error, and type 2 then yields a UUID classified as 128-bit.
        uuid.setText("12");
        assertTrue(uuidLayout.isErrorEnabled());
        Spinner type = form.findViewById(R.id.spinnerUUIDType);
        type.setSelection(1);
        form.findViewById(R.id.buttonGenerateUUID).performClick();
        assertFalse(uuidLayout.isErrorEnabled());
        assertTrue(uuid.getText().toString().matches("(?!0000)[0-9a-f]{8}" + BASE));
        type.setSelection(2);
        form.findViewById(R.id.buttonGenerateUUID).performClick();
        assertEquals(2, new AddSimulatePresenter().getUuidType(uuid.getText().toString()));

        EditText manufacturerId = form.findViewById(R.id.textInputManufacturerID);
        manufacturerId.requestFocus();
        // Real key down and up events pass through the field's filters and listeners as typing
        // would; after "700001" is typed digit by digit, the field must hold "65536".
        for (char c : "700001".toCharArray()) {
            manufacturerId.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            manufacturerId.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
        assertEquals("65536", manufacturerId.getText().toString());

        EditText data = form.findViewById(R.id.textInputManufacturerData);
        // The data field keeps only hex digits and spaces, so the colon and "g" are dropped while
        // case and the space stay.
        data.setText("0a:1g B");
        assertEquals("0a1 B", data.getText().toString());
    }

    @Test
    public void rowTapOpensFilledFormAndSavingUpdatesThatRow() {
        // Inserted before the tab opens, so the list shows it on first load; its key is read back
        // to check that the update keeps it.
        dao().insert(broadcast("Old", UUID_A));
        long key = dao().getAll().get(0).getPrimaryKey();
        MainActivity main = openTab();
        row(main, "Old").performClick();
        AddSimulateActivity form = openForm(main);
        // The form is filled from the stored row: UUID_A selects type 2, and tx power 3 and mode 0
        // select those spinner positions.
        assertEquals(UUID_A, text(form.getWindow().getDecorView(), R.id.textInputUUID));
        assertEquals("76", text(form.getWindow().getDecorView(), R.id.textInputManufacturerID));
        assertEquals("0A 1B", text(form.getWindow().getDecorView(), R.id.textInputManufacturerData));
        assertTrue(((CheckBox) form.findViewById(R.id.checkBoxIncludeName)).isChecked());
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinnerUUIDType)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) form.findViewById(R.id.spinnerTramissionPower)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) form.findViewById(R.id.spinnerAdvertisingMode)).getSelectedItemPosition());
        ((EditText) form.findViewById(R.id.textInputSimulateName)).setText("New");

        // Saving an existing row updates it in place. The snackbar reads "has been updated", and
        // the key and other fields stay as stored while only the name changes.
        pressSave(form, R.drawable.ic_action_edit, false);
        assertEquals("New has been updated", text(form.getWindow().getDecorView(), R.id.snackbar_text));
        List<Broadcast> stored = dao().getAll();
        assertEquals(1, stored.size());
        assertEquals(key, stored.get(0).getPrimaryKey());
        assertEquals("New", stored.get(0).getName());
        assertEquals(3, stored.get(0).getTxPower());
    }

    @Test
    public void listShowsBroadcastsEmptyTextsFollowAndContextMenuDeletes() {
        MainActivity main = openTab();
        View emptyTitle = main.findViewById(R.id.textview_broadcast_list_empty_title);
        // The empty title is visible while there are no rows and becomes INVISIBLE, not GONE, once
        // rows exist.
        assertEquals(View.VISIBLE, emptyTitle.getVisibility());
        dao().insert(broadcast("Alpha", UUID_A));
        dao().insert(broadcast(null, UUID_B));
        // The inserts made outside the UI reach the list only after the main looper runs.
        idle();
        assertEquals(2, list(main).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, emptyTitle.getVisibility());
        View alpha = row(main, "Alpha");
        assertEquals(UUID_A, text(alpha, R.id.simulateItemUuid));
        assertEquals("Tx power: High Power", text(alpha, R.id.simulateItemTxPower));
        assertEquals("Advertising mode: Low Power", text(alpha, R.id.simulateItemAdvertisingMode));
        // A broadcast with a null name is listed as "No name" and is found by that text.
        assertEquals(UUID_B, text(row(main, "No name"), R.id.simulateItemUuid));

        // A long press opens the context menu as a platform AlertDialog, and item 0 deletes that
        // row. After both deletions the database and list are empty and the empty title shows
        // again.
        for (String name : new String[]{"Alpha", "No name"}) {
            assertTrue(row(main, name).performLongClick());
            idle();
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            idle();
        }
        assertEquals(0, dao().getAll().size());
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyTitle.getVisibility());
    }

    @Test
    public void switchAdvertisesAndStopsAndFailureFlipsItOff() {
        dao().insert(broadcast("A", UUID_A));
        dao().insert(broadcast("B", UUID_B));
        MainActivity main = openTab();
        // Switching a row on advertises its UUID and stores it as turned on; findByName is passed
        // the UUID here, not the name.
        row(main, "A").findViewById(R.id.simulateItemSwitch).performClick();
        idle();
        assertEquals(1, ShadowLeAdvertiser.running.size());
        assertEquals(UUID_A, advertisedUuids().get(0));
        assertTrue(dao().findByName(UUID_A).isTurnedOn());

        // With capacity 1, the second start fails. A toast names the broadcast and the reason, its
        // switch flips back off and its stored state stays off, while the first keeps running.
        row(main, "B").findViewById(R.id.simulateItemSwitch).performClick();
        idle();
        assertEquals("Error: B too many advertisers", ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) row(main, "B").findViewById(R.id.simulateItemSwitch)).isChecked());
        assertFalse(dao().findByName(UUID_B).isTurnedOn());
        assertEquals(1, ShadowLeAdvertiser.running.size());

        Switch first = row(main, "A").findViewById(R.id.simulateItemSwitch);
        assertTrue(first.isChecked());
        // Switching the first row off stops its advertiser and stores it as off.
        first.performClick();
        idle();
        assertTrue(ShadowLeAdvertiser.running.isEmpty());
        assertFalse(dao().findByName(UUID_A).isTurnedOn());
    }

    @Test
    public void storedStateStartsNothingAndListAndAdvertisersOutliveTheView() {
        // A row stored as turned on is shown off and starts nothing when the tab opens, so the
        // stored flag does not resume advertising.
        Broadcast stored = broadcast("On", UUID_B);
        stored.setTurnedOn(true);
        dao().insert(stored);
        dao().insert(broadcast("A", UUID_A));
        MainActivity main = openTab();
        assertTrue(ShadowLeAdvertiser.running.isEmpty());
        assertFalse(((Switch) row(main, "On").findViewById(R.id.simulateItemSwitch)).isChecked());
        row(main, "A").findViewById(R.id.simulateItemSwitch).performClick();
        idle();
        assertEquals(1, ShadowLeAdvertiser.running.size());
        // The fragment is found by the tag "broadcast". Rebuilding only its view must keep both
        // rows listed and the empty title hidden.
        recreateView(main.getSupportFragmentManager().findFragmentByTag("broadcast"));
        assertEquals(2, list(main).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textview_broadcast_list_empty_title).getVisibility());

        // After leaving the tab and coming back, tapping A's switch stops the advertiser started
        // before the view was rebuilt, so the new view still knows about that running advertiser.
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.navigation_scanner);
        navigation.setSelectedItemId(R.id.navigation_broadcast);
        idle();
        row(main, "A").findViewById(R.id.simulateItemSwitch).performClick();
        idle();
        assertTrue(ShadowLeAdvertiser.running.isEmpty());
    }

    @Test
    public void probeCountsAdvertisersStoresMaximumAndStopsThem() {
        // Capacity 5 lets the probe start up to five advertisers.
        ShadowLeAdvertiser.capacity = 5;
        dao().insert(broadcast("A", UUID_A));
        MainActivity main = openTab();
        row(main, "A").findViewById(R.id.simulateItemSwitch).performClick();
        idle();
        // The probe starts from the options menu, and idleFor(200) lets its timed steps run before
        // the dialog is read.
        shadowOf(main).clickMenuItem(R.id.menu_broadcast_check_possible_advertisers);
        idleFor(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView count = dialog.findViewById(R.id.textview_number_of_possible_advertisers);
        // After the button, the dialog shows 5 while 4 is stored as the maximum. Only A, started
        // before the probe, is still advertising, and the dialog stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5", count.getText().toString());
        assertEquals(4, new SharedPreferencesHelper(app).getMaxAdvertisersNo());
        assertEquals(Arrays.asList(UUID_A), advertisedUuids());
        assertTrue(dialog.isShowing());

        // With multiple advertisement reported as unsupported, a later probe after 7 s of looper
        // time shows 0 and the matching toast.
        shadowOf(adapter()).setIsMultipleAdvertisementSupported(false);
        idleFor(7000);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0", count.getText().toString());
        assertEquals(app.getString(R.string.your_phone_doesnt_support_multiple_broadcast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceAdvertisesGivenBroadcastsAndStopsThemWhenDestroyed() {
        ShadowLeAdvertiser.capacity = 5;
        // Two advertisers reach the service in the intent extra "advertisers", with
        // BluetoothAdvertiser's other two arguments null here.
        ArrayList<BluetoothAdvertiser> advertisers = new ArrayList<>();
        advertisers.add(new BluetoothAdvertiser(null, broadcast("A", UUID_A), null));
        advertisers.add(new BluetoothAdvertiser(null, broadcast("B", UUID_B), null));
        Intent intent = new Intent(app, AdvertiserService.class).putParcelableArrayListExtra("advertisers", advertisers);
        ServiceController<AdvertiserService> service = Robolectric.buildService(AdvertiserService.class, intent).create();
        // create only runs onCreate, so onStartCommand is called by hand. START_REDELIVER_INTENT
        // asks the system to restart the service with the same intent if it is killed.
        assertEquals(Service.START_REDELIVER_INTENT, service.get().onStartCommand(intent, 0, 1));
        assertTrue(AdvertiserService.running);
        // Both advertisers start in intent order, and destroy stops all of them and clears the
        // running flag.
        assertEquals(Arrays.asList(UUID_A, UUID_B), advertisedUuids());
        service.destroy();
        assertFalse(AdvertiserService.running);
        assertTrue(ShadowLeAdvertiser.running.isEmpty());
    }

    @Test
    public void failureBroadcastBecomesToastForItsCode() {
        // For the third code, -1, no extra is put, which checks the toast for a broadcast with no
        // code.
        int[] codes = {AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE, AdvertiserService.ADVERTISING_TIMED_OUT, -1};
        // The timed-out text starts with a space, and assertEquals needs it exactly.
        String[] toasts = {"Advertising failed: data too large", " Advertising timed out", "Advertising failed: unknown error"};
        for (int i = 0; i < codes.length; i++) {
            Intent failure = new Intent(AdvertiserService.ADVERTISING_FAILED);
            if (codes[i] >= 0) {
                failure.putExtra(AdvertiserService.ADVERTISING_FAILED_EXTRA_CODE, codes[i]);
            }
            // idle delivers the broadcast on the main looper before the latest toast is read.
            app.sendBroadcast(failure);
            idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
