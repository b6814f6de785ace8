/*
 * Robolectric tests of the headphone scan screen when it is started from the sign-in screen. The
 * scan screen is created, expected to finish inside onCreate, and checked for what it wrote to
 * GaiaControlPreferences. The first test also hands the scan screen's result back to the sign-in
 * screen and checks that the sign-in screen goes on to the home screen.
 */
package com.prirovia.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.prirovia.AppTest;
import com.prirovia.stubs.StandInHeadset;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanAndConnectActivityTest extends AppTest {

    /**
     * The preferences file in which the scan screen records the chosen device's address and
     * transport type.
     */
    private static SharedPreferences gaiaPreferences() {
        return app().getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Has the sign-in screen start the screen as it does once signed in (for result 101), and
     * creates it. It finishes in onCreate, so, as on a phone, it is never started or resumed.
     */
    private static ActivityController<ScanAndConnectActivity> startFrom(LoginActivity login) {
        login.showHomeScreen();
        // peek leaves the request in the recorded queue so that the caller can take it again when
        // it delivers the result.
        ShadowActivity.IntentForResult started = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(ScanAndConnectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        // Only create is called, because the screen finishes in onCreate.
        return Robolectric.buildActivity(ScanAndConnectActivity.class, started.intent).create();
    }

    @Test
    public void savesTheBondedHeadphonesAndReturnsToItsCaller() throws Exception {
        StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        ActivityController<ScanAndConnectActivity> scan = startFrom(login);

        assertTrue(scan.get().isFinishing());
        // The saved address is the installed headset's, and the transport type is read with a
        // default of -1 so that a missing value fails the check.
        assertEquals(StandInHeadset.ADDRESS, gaiaPreferences().getString("Device Bluetooth address", null));
        assertEquals(1, gaiaPreferences().getInt("Transport type", -1));

        // Back at its caller, the sign-in screen goes on to the home screen.
        scan.destroy();
        // getNext removes the recorded request, and receiveResult matches the returned intent to
        // request 101 so the sign-in screen's result handler runs.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bondedDeviceOutsideTheHeadphonesAddressRangeIsNotSaved() {
        // An enabled adapter whose only bonded device is classic and has an address outside the
        // headphones' range.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(other).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(other).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(adapter).setBondedDevices(Collections.singleton(other));

        ActivityController<ScanAndConnectActivity> scan = startFrom(Robolectric.setupActivity(LoginActivity.class));

        assertTrue(scan.get().isFinishing());
        // The screen still finishes, but it writes no address for this device.
        assertFalse(gaiaPreferences().contains("Device Bluetooth address"));
    }
}
