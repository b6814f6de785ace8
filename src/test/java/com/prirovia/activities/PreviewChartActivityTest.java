/*
 * Robolectric test that runs one hearing test from the chart screen to the preview screen, with a
 * headset installed and a signed-in user whose default profile is passed in the bundle. Fixed
 * answers are given to the tones, and the test then checks the two line data sets and the axis
 * labels the preview draws. Each screen, ChartActivity, the title dialog, CongratulationsActivity
 * and PreviewChartActivity, is started by the one before it and built with next.
 */
package com.prirovia.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.models.nosql.UserProfilesDO;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.stubs.StandInHeadset;
import com.prirovia.util.AppBundles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewChartActivityTest extends AppTest {

    @Test
    public void theFinishedResultShowsBothEarsOnTheChartWithTheFrequencyLabels() throws Exception {
        StandInHeadset headset = StandInHeadset.install("Prirovia", StandInHeadset.CURRENT_FIRMWARE);
        SignedInUser.saveHeadphones(StandInHeadset.ADDRESS);
        SignedInUser.signIn("ann", "Secret#123");
        UserProfilesDO me = SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        // The profile passed to the chart uses its own id as its user id.
        me.setUserId(me.getId());
        Bundle bundle = new Bundle();
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), 4);
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), me);
        bundle.putBoolean(AppBundles.SKIP_TUTORIAL.getKey(), true);
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class,
                ChartActivity.newIntent(app(), bundle)).setup().get();
        // Lets the headset finish its setup before any answer is given.
        headset.settle();
        // left 1000 Hz a step louder, right 1000 Hz a step quieter, the rest at the start level
        chart.findViewById(R.id.btn_cant_hear).performClick();
        for (int answer = 0; answer < 8; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        chart.findViewById(R.id.btn_can_hear).performClick();
        for (int answer = 0; answer < 8; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        chart.findViewById(R.id.btn_finish).performClick();
        AlertDialog titleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.et_input)).setText("Morning");
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving with a title starts the next screen asynchronously, so the test waits until it
        // has started.
        waitFor(() -> shadowOf(chart).peekNextStartedActivity() != null);

        CongratulationsActivity congratulations = next(chart, CongratulationsActivity.class);
        congratulations.findViewById(R.id.rl_apply).performClick();
        PreviewChartActivity preview = next(congratulations, PreviewChartActivity.class);
        // Runs the preview's posted work so the chart data is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        CombinedChart results = preview.findViewById(R.id.chart1);
        ILineDataSet left = results.getLineData().getDataSetByIndex(0);
        ILineDataSet right = results.getLineData().getDataSetByIndex(1);
        // One entry per frequency index, 0 to 7, for each ear.
        assertEquals(8, left.getEntryCount());
        assertEquals(8, right.getEntryCount());
        for (int x = 0; x < 8; x++) {
            assertEquals(x, left.getEntryForIndex(x).getX(), 0f);
            // Every level is 40 except index 3, the 1kHz label: 42 on the left after the step
            // louder and 38 on the right after the step quieter.
            assertEquals(x == 3 ? 42f : 40f, left.getEntryForIndex(x).getY(), 0f);
            assertEquals(x == 3 ? 38f : 40f, right.getEntryForIndex(x).getY(), 0f);
        }
        XAxis axis = results.getXAxis();
        String[] labels = {" 100 Hz", "250 Hz", "500 Hz", "1kHz", "2 kHz", "4 kHz", "8 kHz", "16 kHz"};
        for (int x = 0; x < 8; x++) {
            assertEquals(labels[x], axis.getValueFormatter().getFormattedValue(x, axis));
        }
        // The axis ends at 7, the last index, so all eight labels are within range.
        assertEquals(7f, axis.getAxisMaximum(), 0f);
        assertTrue(((TextView) preview.findViewById(R.id.tv_description)).getText().toString()
                .endsWith(" Standard Test"));
    }
}
