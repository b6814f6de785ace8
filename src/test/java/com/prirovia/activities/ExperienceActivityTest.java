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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ExperienceActivityTest extends AppTest {

    private StandInHeadset headset;

    @Test
    public void personalisingAStandardResultStoresFourTablesForBothEarsAndApplyingSelectsEach() throws Exception {
        // Type 4, a standard result, gives eight frequencies per ear.
        ExperienceActivity experience = personaliseFromAStoredResult(4);
        assertTablesHoldTheComputedRows(8);

        int[] percentages = {R.id.iv_25_percent, R.id.iv_50_percent, R.id.iv_75_percent, R.id.iv_100_percent};
        // Percentages 25, 50, 75 and 100 map to tables 1 to 4 in order.
        for (int table = 1; table <= 4; table++) {
            experience.findViewById(percentages[table - 1]).performClick();
            experience.findViewById(R.id.rl_apply).performClick();
            headset.settle();
            assertEquals(table, headset.getSelectedEqTable());
            assertNotNull(headset.getEqTable(table, true));
            // Each apply sends this payload once, so the n-th payload belongs to table n.
            assertArrayEquals(new byte[]{0x08}, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 0x0225).get(table - 1));
            // Waits two seconds in screen time for the applied label, then two more so that apply
            // is enabled for the next loop.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(experience.getString(R.string.label_applied),
                    ((TextView) experience.findViewById(R.id.tv_apply)).getText().toString());
            // Apply is enabled again 4 s after a tap
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }

        experience.findViewById(R.id.iv_0_percent).performClick();
        experience.findViewById(R.id.rl_apply).performClick();
        headset.settle();
        assertEquals(0, headset.getSelectedEqTable());
        // 0 % sends a different command and selects table 0 rather than any stored table.
        assertArrayEquals(new byte[]{0x01}, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 0x0201).get(0));
    }

    @Test
    public void personalisingAHighDetailResultStoresOneRowForEachOfItsSixteenFrequencies() throws Exception {
        // the last row of each table goes out alone
        personaliseFromAStoredResult(5);
        assertTablesHoldTheComputedRows(16);
    }

    /**
     * Tables 1 to 4 of each ear hold one row per frequency, {index, 1, amplitude}. Tables 1 and 4
     * hold the 25 % and 100 % amplitudes the app logs; each frequency's amplitude moves one way
     * from table to table, as the percentage scales its distance from the average.
     */
    private void assertTablesHoldTheComputedRows(int frequencies) {
        for (boolean left : new boolean[]{true, false}) {
            String ear = left ? "mLeft" : "mRight";
            // Indexed by table number, so slot 0 is never used; tables 2 and 3 have no logged
            // values and are filled from what is stored.
            int[][] amplitudes = new int[5][];
            amplitudes[1] = logged(ear + "UploadInts25");
            amplitudes[4] = logged(ear + "UploadInts100");
            for (int table = 1; table <= 4; table++) {
                List<int[]> rows = headset.getEqTable(table, left);
                assertNotNull("table " + table + " not stored", rows);
                assertEquals(frequencies, rows.size());
                int[] stored = new int[frequencies];
                for (int i = 0; i < frequencies; i++) {
                    assertEquals(i, rows.get(i)[0]);
                    assertEquals(1, rows.get(i)[1]);
                    stored[i] = rows.get(i)[2];
                }
                // Only tables 1 and 4 have logged values to match; the others are recorded for the
                // direction check.
                if (amplitudes[table] != null) {
                    assertArrayEquals(amplitudes[table], stored);
                }
                amplitudes[table] = stored;
            }
            for (int i = 0; i < frequencies; i++) {
                // The direction runs from 25 % to 100 %; signum 0 when both match makes every step
                // pass.
                int direction = Integer.signum(amplitudes[4][i] - amplitudes[1][i]);
                for (int table = 1; table < 4; table++) {
                    // Product with the direction at least 0 allows equal neighbours but no
                    // reversal between tables 1 to 4.
                    assertTrue(Integer.signum(amplitudes[table + 1][i] - amplitudes[table][i]) * direction >= 0);
                }
            }
        }
        // No rows are left loaded but unstored on either ear once all four tables are done.
        assertTrue(headset.getLoadedEqRows(true).isEmpty() && headset.getLoadedEqRows(false).isEmpty());
    }

    private static int[] logged(String name) {
        String prefix = "calculateUploadValues - " + name + ": ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServiceActivity")) {
            if (item.msg.startsWith(prefix)) {
                // Skips the prefix and the opening bracket and drops the closing one, so a logged
                // list such as [3, 5] becomes 3 and 5.
                String[] values = item.msg.substring(prefix.length() + 1, item.msg.length() - 1).split(", ");
                int[] amplitudes = new int[values.length];
                for (int i = 0; i < values.length; i++) {
                    amplitudes[i] = Integer.parseInt(values[i]);
                }
                return amplitudes;
            }
        }
        // The first matching log line is used; having none fails the test.
        throw new AssertionError(name + " not logged");
    }

    /**
     * With the headphones connected, opens a stored test of the given type of a person from the person's
     * list, finishes its preview and waits for the upload that the personalise screen starts.
     */
    private ExperienceActivity personaliseFromAStoredResult(int type) throws Exception {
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
        // The type passed in decides which test result is stored, which in turn sets the frequency
        // count the tables are checked for.
        StoredHearingProfiles.store(bob, "Test", 1600000000L, type);
        ListOfHearingProfilesActivity list = StoredHearingProfiles.openList(bob);
        RecyclerView rows = list.findViewById(R.id.lv_players);
        // The list loads asynchronously, so it waits for the single stored result's row.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.front).performClick();
        PreviewChartActivity preview = next(list, PreviewChartActivity.class);

        preview.findViewById(R.id.btn_finish).performClick();
        ExperienceActivity experience = next(preview, ExperienceActivity.class);
        headset.settle();
        Dialog upload = ShadowDialog.getLatestDialog();
        // Personalising starts the upload when the screen opens, and the dialog closes once it
        // ends, so tables are checked only after that.
        waitFor(() -> !upload.isShowing());
        return experience;
    }
}
