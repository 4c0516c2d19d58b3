/*
 * Robolectric tests drive the notifications tab inside MainActivity. openTab() starts the app, can
 * store two saved devices, and switches the bottom navigation to the tab. The FAB opens an add
 * dialog only when saved devices exist, and the dialog's spinner lists those devices. Saving
 * writes a NotificationModel to the database, and both the list and its empty-state texts follow
 * that table. The helpers use the main and db fields that openTab() sets, so it runs first in each
 * test.
 */
package com.dranoro.bluetoothletool.screens.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationModel;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice;
import com.dranoro.bluetoothletool.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTabTest extends AppTest {

    /**
     * The second saved device. Tests pick it at spinner position 1 and expect it in the stored
     * rows.
     */
    private static final String KEY = "66:77:88:99:AA:BB";

    private MainActivity main;
    private AppDatabase db;

    /**
     * Starts the app, saves the given number of devices (Tag, then Key) and opens the tab.
     */
    private void openTab(int savedDevices) {
        main = startApp();
        db = AppDatabase.getInstance(app);
        // Any positive count inserts both devices, since the value is only compared against zero.
        if (savedDevices > 0) {
            db.pairedDAO().insert(new SavedDevice("00:11:22:33:44:55", "Tag", "t", "1.0,2.0"));
            db.pairedDAO().insert(new SavedDevice(KEY, "Key", "t", "1.0,2.0"));
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notifications);
        idle();
    }

    /**
     * Returns the dialog fragment's view under the given tag, or null once the dialog is dismissed
     * or if it was never shown.
     */
    private View dialog(String tag) {
        AddNotificationDialogFragment dialog = (AddNotificationDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    private View click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
        return root;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call lays the list out again so its rows reflect the latest adapter data before
     * getChildAt().
     */
    private RecyclerView list() {
        RecyclerView list = main.findViewById(R.id.recycler_view_notifications);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Asserts that the empty-state title and text share one visibility, so callers check a single
     * value.
     */
    private int emptyTexts() {
        assertEquals(main.findViewById(R.id.textview_notifications_list_empty_title).getVisibility(),
                main.findViewById(R.id.textview_notifications_list_empty_text).getVisibility());
        return main.findViewById(R.id.textview_notifications_list_empty_text).getVisibility();
    }

    @Test
    public void fabWithoutSavedDeviceToastsOnly() {
        openTab(0);
        // The FAB is found through the decor view because click() needs a root to search.
        click(main.getWindow().getDecorView(), R.id.fab_notification);
        assertEquals(app.getString(R.string.notificatios_fragment_error_no_saved_devices), ShadowToast.getTextOfLatestToast());
        // With no saved devices, only a toast appears and no dialog fragment is added.
        assertNull(dialog("AddNotification"));
        assertEquals(View.VISIBLE, emptyTexts());
    }

    @Test
    public void fabOpensDialogThatDismissesOrSaves() {
        openTab(2);
        View root = click(main.getWindow().getDecorView(), R.id.fab_notification);
        // Dismiss closes the dialog without saving. The FAB is pressed again below to get a fresh
        // dialog.
        click(dialog("AddNotification"), R.id.textview_dismiss);
        assertNull(dialog("AddNotification"));

        click(root, R.id.fab_notification);
        View form = dialog("AddNotification");
        Spinner spinner = form.findViewById(R.id.spinner_device_list);
        assertEquals(2, spinner.getCount());
        // Spinner entries are the device name and address joined by a space, in insertion order.
        assertEquals("Tag 00:11:22:33:44:55", spinner.getItemAtPosition(0));
        assertEquals("Key " + KEY, spinner.getItemAtPosition(1));
        spinner.setSelection(1);
        ((TextView) form.findViewById(R.id.text_input_title)).setText("Keys");
        ((TextView) form.findViewById(R.id.text_input_description)).setText("Keys are near");
        click(form, R.id.textview_save);
        // Saving dismisses the dialog and stores the device picked at position 1, with its name
        // copied from the saved device.
        assertNull(dialog("AddNotification"));

        List<NotificationModel> all = db.notificationDAO().getAll();
        assertEquals(1, all.size());
        assertEquals(KEY, all.get(0).getDeviceAdress());
        assertEquals("Key", all.get(0).getDeviceName());
        assertEquals("Keys are near", all.get(0).getNotificationDescription());
        View row = list().getChildAt(0);
        assertEquals("Keys", text(row, R.id.notifications_name));
        assertEquals("Keys are near", text(row, R.id.notifications_description));
        assertEquals("Key " + KEY, text(row, R.id.notification_device_info));
        // With one row present, the empty texts become INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, emptyTexts());
    }

    @Test
    public void rowTapEditsAndContextMenuDeletes() {
        openTab(2);
        // The notification is inserted straight into the database. After idle() the tab already
        // hides the empty texts, and it still hides them after its view is recreated.
        db.notificationDAO().insert(new NotificationModel(KEY, "Key", "Keys", "Keys are near", "type"));
        idle();
        assertEquals(View.INVISIBLE, emptyTexts());
        recreateView(main.getSupportFragmentManager().findFragmentByTag("notifications"));
        assertEquals(View.INVISIBLE, emptyTexts());
        list().getChildAt(0).performClick();
        idle();
        // The edit dialog is looked up under "addNotification", a different tag from the add
        // dialog's "AddNotification".
        View form = dialog("addNotification");
        assertEquals("Keys", text(form, R.id.text_input_title));
        assertEquals("Keys are near", text(form, R.id.text_input_description));
        // The edit form preselects the row's device in the spinner, which is Key at position 1.
        assertEquals(1, ((Spinner) form.findViewById(R.id.spinner_device_list)).getSelectedItemPosition());
        ((TextView) form.findViewById(R.id.text_input_title)).setText("Car keys");
        // Saving an edit updates the one existing row rather than adding a second.
        click(form, R.id.textview_save);
        List<NotificationModel> all = db.notificationDAO().getAll();
        assertEquals(1, all.size());
        assertEquals("Car keys", all.get(0).getNotificationName());
        assertEquals("Car keys", text(list().getChildAt(0), R.id.notifications_name));

        list().getChildAt(0).performLongClick();
        // A long press shows the context menu as an AlertDialog whose first item is delete.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.context_menu_delete), menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        idle();
        assertTrue(db.notificationDAO().getAll().isEmpty());
        // Deleting empties both the table and the adapter, and the empty texts return.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyTexts());
    }
}
