package com.dranoro.bluetoothletool.screens.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranoro.bluetoothletool.AppTest;
import com.dranoro.bluetoothletool.R;
import com.dranoro.bluetoothletool.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends AppTest {

    @Test
    public void fabStartsScanAndFoundDeviceIsListed() {
        grantLocationPermission();
        setGpsFix(52.1, 21.0);
        setBluetoothOn(true);
        MainActivity main = startApp();
        View fab = main.findViewById(R.id.fab);
        fab.performClick();
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(BluetoothScannerService.class.getName(), service.getComponent().getClassName());
        deliver(scanResult("00:11:22:33:44:55", "Tag", -60, new byte[]{2, 1, 6}));
        RecyclerView list = main.findViewById(R.id.rec);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Tag", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
    }
}
