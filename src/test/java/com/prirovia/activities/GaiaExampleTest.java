package com.prirovia.activities;

import android.widget.TextView;

import com.prirovia.AppTest;
import com.prirovia.Consts;
import com.prirovia.R;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.stubs.StandInHeadset;
import com.qualcomm.libraries.gaia.GAIA;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GaiaExampleTest extends AppTest {

    @Test
    public void asksTheHeadphonesForTheirInformationAndSendsTheButtonsCommands() throws Exception {
        StandInHeadset headset = StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        // The saved headphones, as the scan screen's auto-connect stores them.
        app().getSharedPreferences(Consts.PREFERENCES_FILE, 0).edit()
                .putString(Consts.BLUETOOTH_ADDRESS_KEY, StandInHeadset.ADDRESS)
                .putInt(Consts.TRANSPORT_KEY, 1).apply();

        GaiaExample screen = Robolectric.buildActivity(GaiaExample.class, GaiaExample.newIntent(app())).setup().get();
        // The checks below read what the headset recorded, so they come only after settle.
        headset.settle();

        assertEquals("Prirovia Headphones", ((TextView) screen.findViewById(R.id.devname)).getText().toString());
        for (int command : new int[]{GAIA.COMMAND_GET_API_VERSION, GAIA.COMMAND_GET_CURRENT_RSSI,
                GAIA.COMMAND_GET_CURRENT_BATTERY_LEVEL, GAIA.COMMAND_GET_LED_CONTROL, GAIA.COMMAND_REGISTER_NOTIFICATION}) {
            assertFalse(headset.getPayloads(GAIA.VENDOR_QUALCOMM, command).isEmpty());
        }

        screen.findViewById(R.id.btn_audtest1).performClick();
        screen.findViewById(R.id.btn_audtest2).performClick();
        headset.settle();
        // Both clicks come before a single settle, and each command is expected exactly once, so a
        // duplicate send from either button fails here.
        assertEquals(1, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 576).size());
        assertEquals(1, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 577).size());
    }

    @Test
    public void theButtonsDoNothingBeforeTheHeadphonesAreLinked() {
        // No headphones saved yet, so the screen binds no service.
        GaiaExample screen = Robolectric.buildActivity(GaiaExample.class, GaiaExample.newIntent(app())).setup().get();

        screen.findViewById(R.id.btn_audtest1).performClick();
        screen.findViewById(R.id.btn_audtest2).performClick();
        assertFalse(screen.isFinishing());
    }
}
