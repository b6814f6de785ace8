package com.prirovia.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prirovia.AppTest;
import com.prirovia.Consts;
import com.prirovia.R;
import com.prirovia.stubs.StandInHeadset;
import com.qualcomm.libraries.gaia.GAIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectionTroubleshootActivityTest extends AppTest {

    private StandInHeadset headset;

    /** The firmware requests the home screen sent before the disconnect. */
    private int askedByHome;

    @Test
    public void withBluetoothOffItSaysSoAndTheCloseButtonGoesHome() throws Exception {
        // Bluetooth off keeps the screen on its first troubleshooting step and stops it from
        // moving on by itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<ConnectionTroubleshootActivity> controller = Robolectric.buildActivity(ConnectionTroubleshootActivity.class,
                ConnectionTroubleshootActivity.newIntent(app(), new Bundle())).setup();
        ConnectionTroubleshootActivity screen = controller.get();
        // Two seconds of looper time give any automatic navigation the chance to happen before the
        // test checks that none did.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(screen.getString(R.string.label_troubleshoot_title), text(screen, R.id.tv_name));
        assertTrue(text(screen, R.id.tv_description).startsWith(screen.getString(R.string.label_eonnection_step_1)));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.iv_cross).performClick();
        next(screen, HomeScreenActivity.class);
        assertTrue(screen.isFinishing());

        // Its search for the headphones ends with it: headphones paired afterwards are not saved.
        controller.pause().stop().destroy();
        StandInHeadset.install("Prirovia One", StandInHeadset.CURRENT_FIRMWARE);
        Thread.sleep(500);
        assertFalse(app().getSharedPreferences(Consts.PREFERENCES_FILE, 0).contains(Consts.BLUETOOTH_ADDRESS_KEY));
    }

    @Test
    public void headphonesPairedWhileItShowsTheStepsChangeItsTexts() throws Exception {
        // As the home screen leaves it after the headphones disconnected.
        app().getSharedPreferences(Consts.PREFERENCES_FILE, 0).edit().putInt(Consts.PRIROVIA_HEADPHONE_NOT_ON, 1).apply();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectionTroubleshootActivity screen = Robolectric.buildActivity(ConnectionTroubleshootActivity.class,
                ConnectionTroubleshootActivity.newIntent(app(), new Bundle())).setup().get();

        // The user pairs the headphones in the Bluetooth settings, as the steps say.
        StandInHeadset.install("Prirovia One", StandInHeadset.CURRENT_FIRMWARE);
        // Pairing is noticed asynchronously, so the test polls until the title changes.
        waitFor(() -> text(screen, R.id.tv_name).equals(screen.getString(R.string.label_turn_headphones_on)));
        assertEquals(screen.getString(R.string.prirovia_turn_bluetooth_on), text(screen, R.id.tv_description));
    }

    @Test
    public void afterADisconnectItFindsTheHeadphonesAsksTheirFirmwareAndGoesHome() throws Exception {
        ConnectionTroubleshootActivity screen = troubleshootAfterADisconnect(StandInHeadset.CURRENT_FIRMWARE);
        headset.settle();

        assertEquals(screen.getString(R.string.label_turn_headphones_on), text(screen, R.id.tv_name));
        // Exactly one more firmware request than the home screen made, meaning this screen asked
        // once itself.
        assertEquals(askedByHome + 1, firmwareRequests());
        next(screen, HomeScreenActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outdatedFirmwareOpensTheUpgradeInsteadOfHome() throws Exception {
        // A firmware older than the current one, for which the screen opens the upgrade and stays
        // open itself.
        ConnectionTroubleshootActivity screen = troubleshootAfterADisconnect("V01.038");
        headset.settle();

        next(screen, UpgradeActivity.class);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void firmwareOfTheTemporaryFixIsNotSentToTheUpgrade() throws Exception {
        // A version the screen neither upgrades nor sends home from; after asking once it starts
        // nothing.
        ConnectionTroubleshootActivity screen = troubleshootAfterADisconnect("V01.040");
        headset.settle();

        assertEquals(askedByHome + 1, firmwareRequests());
        // peek leaves the queue intact, while get would consume the started activity.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /**
     * The headphones connected on the home screen drop their link for a moment, and the home
     * screen sends the user to troubleshooting.
     */
    private ConnectionTroubleshootActivity troubleshootAfterADisconnect(String firmware) throws Exception {
        headset = StandInHeadset.install("Prirovia One", firmware);
        // As ScanAndConnectActivity saves the headphones it connected.
        app().getSharedPreferences(Consts.PREFERENCES_FILE, 0).edit()
                .putString(Consts.BLUETOOTH_ADDRESS_KEY, StandInHeadset.ADDRESS)
                .putInt(Consts.TRANSPORT_KEY, 1).apply();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                HomeScreenActivity.newIntent(app(), new Bundle())).setup().get();
        headset.settle();
        // Taken after the home screen has settled, so its own requests are not counted as the
        // troubleshooting screen's.
        askedByHome = firmwareRequests();
        // What the home screen opened on its own firmware answer is left aside.
        while (shadowOf(home).getNextStartedActivity() != null) ;
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset.getDevice()));
        ShadowLooper.idleMainLooper();
        return next(home, ConnectionTroubleshootActivity.class);
    }

    private int firmwareRequests() {
        // Counts the standard application-version requests sent to the headset.
        return headset.getPayloads(GAIA.VENDOR_QUALCOMM, GAIA.COMMAND_GET_APPLICATION_VERSION).size();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
