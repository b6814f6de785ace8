package com.prirovia.activities;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.AppTest;
import com.prirovia.Consts;
import com.prirovia.R;
import com.prirovia.StoredHearingProfiles;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.stubs.StandInHeadset;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ExperienceActivityTest extends AppTest {

    private StandInHeadset headset;

    @Test
    public void finishingThePreviewSendsTheResultsTablesAndApplyingSelectsOne() throws Exception {
        ExperienceActivity experience = personaliseFromAStoredResult();
        // the left ear's table for 25 %, computed from the stored result; with the thresholds and
        // repeats the code is given, the upload ends after its first three rows
        List<int[]> loaded = headset.getLoadedEqRows(true);
        assertEquals(3, loaded.size());
        assertArrayEquals(new int[]{0, 0, 3763}, loaded.get(0));
        assertArrayEquals(new int[]{0, 0, 4604}, loaded.get(1));
        assertArrayEquals(new int[]{0, 0, 6374}, loaded.get(2));

        experience.findViewById(R.id.iv_50_percent).performClick();
        experience.findViewById(R.id.rl_apply).performClick();
        headset.settle();
        assertEquals(2, headset.getSelectedEqTable());
        assertArrayEquals(new byte[]{0x08}, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 0x0225).get(0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(experience.getString(R.string.label_applied),
                ((TextView) experience.findViewById(R.id.tv_apply)).getText().toString());
    }

    @Test
    public void applyingNoneSwitchesTheTablesOffAgain() throws Exception {
        ExperienceActivity experience = personaliseFromAStoredResult();
        experience.findViewById(R.id.iv_75_percent).performClick();
        experience.findViewById(R.id.rl_apply).performClick();
        headset.settle();
        assertEquals(3, headset.getSelectedEqTable());
        // Apply is enabled again 4 s later
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        experience.findViewById(R.id.iv_0_percent).performClick();
        experience.findViewById(R.id.rl_apply).performClick();
        headset.settle();
        assertEquals(0, headset.getSelectedEqTable());
        assertArrayEquals(new byte[]{0x01}, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 0x0201).get(0));
    }

    /**
     * With the headphones connected, opens a stored standard test of a person from the person's
     * list, finishes its preview and waits for the upload that the personalise screen starts.
     */
    private ExperienceActivity personaliseFromAStoredResult() throws Exception {
        headset = StandInHeadset.install("Prirovia", StandInHeadset.CURRENT_FIRMWARE);
        // saved as ScanAndConnectActivity saves them, with what the home screen adds once
        // connected to headphones with current firmware
        app().getSharedPreferences(Consts.PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putInt(Consts.TRANSPORT_KEY, 1)
                .putString(Consts.BLUETOOTH_ADDRESS_KEY, StandInHeadset.ADDRESS)
                .putInt("window", 1)
                .putInt("Firmware", 2)
                .putInt("btn", 1)
                .apply();
        StoredHearingProfiles.signIn();
        UserProfilesDO bob = StoredHearingProfiles.person("Bob Smith");
        StoredHearingProfiles.store(bob, "Test", 1600000000L, 4);
        ListOfHearingProfilesActivity list = StoredHearingProfiles.openList(bob);
        RecyclerView rows = list.findViewById(R.id.lv_players);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.front).performClick();
        PreviewChartActivity preview = next(list, PreviewChartActivity.class);

        preview.findViewById(R.id.btn_finish).performClick();
        ExperienceActivity experience = next(preview, ExperienceActivity.class);
        headset.settle();
        Dialog upload = ShadowDialog.getLatestDialog();
        waitFor(() -> !upload.isShowing());
        return experience;
    }
}
