package com.prirovia.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.dynamodb.DAOHearingProfiles;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.stubs.StandInHeadset;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChartActivityTest extends AppTest {

    /**
     * Vendor command numbers whose payloads the tests read back from the headset; FREQUENCY
     * carries the ear and tone, AMPLITUDE the level sent.
     */
    private static final int FREQUENCY = 578;
    private static final int AMPLITUDE = 579;

    /**
     * Set by testedPerson() on every test, so it must run before settle(), last() or any payload
     * check.
     */
    private StandInHeadset headset;

    @Test
    public void theTutorialLeadsToTheToneTestWhoseFinishedResultIsStoredForThePerson() throws Exception {
        UserProfilesDO bob = testedPerson();
        HearingTutorialActivity tutorial = tutorial(bob);
        tutorial.findViewById(R.id.rl_continue).performClick();
        ChartActivity chart = next(tutorial, ChartActivity.class);
        settle();
        // The three tutorial OK buttons and then start, in the order the screen shows them.
        for (int button : new int[]{R.id.btn_ok_1, R.id.btn_ok_2, R.id.btn_ok_3, R.id.btn_start_test_now}) {
            chart.findViewById(button).performClick();
        }
        settle();
        // the tone codec is loaded once the headset is connected
        assertEquals(1, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, 576).size());
        // left driver, 1000 Hz, at level 40: the standard test's reference -4 plus 40
        assertArrayEquals(new byte[]{0, (byte) 0xE8, 3, (byte) 0xE8, 3, 0, 0}, last(FREQUENCY));
        assertArrayEquals(new byte[]{0, 36, 0}, last(AMPLITUDE));

        chart.findViewById(R.id.btn_cant_hear).performClick();
        chart.findViewById(R.id.btn_cant_hear).performClick();
        chart.findViewById(R.id.btn_can_hear).performClick();
        settle();
        // Two can't-hear answers raise the level from 40 to 44 and can-hear lowers it to 42; 42
        // plus the reference -4 gives the amplitude 38, while the chart's 1000 Hz point, at x 3,
        // shows the level 42 itself.
        assertArrayEquals(new byte[]{0, 38, 0}, last(AMPLITUDE));
        assertEquals(42f, pointAt(chart, 3).getY(), 0f);

        View finish = chart.findViewById(R.id.btn_finish);
        // Eight left and eight right points make sixteen answers; finish must stay hidden before
        // each one and appear only after the last.
        for (int answer = 0; answer < 16; answer++) {
            assertEquals(View.INVISIBLE, finish.getVisibility());
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        settle();
        // after the right ear's last point the selection moves on to its 1000 Hz point, at 40
        assertArrayEquals(new byte[]{1, (byte) 0xE8, 3, (byte) 0xE8, 3, 0, 0}, last(FREQUENCY));
        assertArrayEquals(new byte[]{1, 36, 0}, last(AMPLITUDE));
        // The partly finished result is kept in preferences until it is stored; the last assertion
        // checks that saving removes it.
        assertNotNull(AppPreference.getValue(app(), "key_hearing_profile_object"));
        assertEquals(View.VISIBLE, finish.getVisibility());

        finish.performClick();
        AlertDialog titleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.et_input)).setText("Quiet room");
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving the title stores the result asynchronously, so this polls the stored results
        // until one exists.
        waitFor(() -> !storedResults(bob).isEmpty());
        CongratulationsActivity congratulations = next(chart, CongratulationsActivity.class);
        assertNotNull(congratulations);

        HearingProfilesDO result = storedResults(bob).get(0);
        assertEquals("Quiet room", result.getTitle());
        assertEquals(4, result.getTestType());
        assertEquals(8, result.getLeft().size());
        assertEquals(8, result.getRight().size());
        // Stored values are the amplitudes sent, not the chart levels: 1000 Hz left is 42 - 4 =
        // 38, right is 40 - 4 = 36, and 100 Hz left, answered at 40, is 12 + 40 = 52.
        assertEquals("38", result.getLeft().get("1000"));
        assertEquals("36", result.getRight().get("1000"));
        assertEquals("52", result.getLeft().get("100"));
        assertNull(AppPreference.getValue(app(), "key_hearing_profile_object"));
    }

    @Test
    public void afterSkippingTheTutorialAPointUnheardAtTheTopIsKeptUnheardAndAnEmptyTitleIsRefused() throws Exception {
        UserProfilesDO bob = testedPerson();
        HearingTutorialActivity tutorial = tutorial(bob);
        tutorial.findViewById(R.id.tv_skip_tutorial).performClick();
        ChartActivity chart = next(tutorial, ChartActivity.class);
        settle();
        // Skipping the tutorial starts straight at the test, so no tutorial step shows.
        assertEquals(View.GONE, chart.findViewById(R.id.rl_tutorial_1).getVisibility());

        // from 40 up to the top, 70, in steps of 2; one more marks 1000 Hz unheard and moves on
        for (int answer = 0; answer < 16; answer++) {
            chart.findViewById(R.id.btn_cant_hear).performClick();
        }
        settle();
        // The selection has moved on to the next left point and sent its tone.
        assertArrayEquals(new byte[]{0, (byte) 0xD0, 7, (byte) 0xD0, 7, 0, 0}, last(FREQUENCY));
        CombinedChart view = chart.findViewById(R.id.chart1);
        // The unheard 1000 Hz point moves to the scatter set at its own x of 3 rather than staying
        // on the line.
        assertEquals(3f, view.getScatterData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);

        // Fifteen answers are the seven remaining left points and all eight right ones.
        for (int answer = 0; answer < 15; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        View finish = chart.findViewById(R.id.btn_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        AlertDialog titleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = titleDialog.findViewById(R.id.et_input);
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // An empty title is refused with an error on the field; the dialog stays open and nothing
        // is stored.
        assertEquals("Please enter a title for this test", title.getError().toString());
        assertTrue(titleDialog.isShowing());
        assertTrue(storedResults(bob).isEmpty());

        title.setText("Second try");
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !storedResults(bob).isEmpty());
        // An unheard point is stored as -99 instead of an amplitude.
        assertEquals("-99", storedResults(bob).get(0).getLeft().get("1000"));
    }

    @Test
    public void aTestLeftHalfwayResumesWithItsAnswersAndIsStoredForTheSamePerson() throws Exception {
        UserProfilesDO bob = testedPerson();
        HearingTutorialActivity tutorial = tutorial(bob);
        tutorial.findViewById(R.id.tv_skip_tutorial).performClick();
        ChartActivity chart = next(tutorial, ChartActivity.class);
        settle();
        // Can-hear at 40 lowers the 1000 Hz point to 38, and three barely-audible answers then
        // leave it and the next two points answered.
        chart.findViewById(R.id.btn_can_hear).performClick();
        for (int answer = 0; answer < 3; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        // Back asks for confirmation, and the positive button leaves the test with its answers
        // kept.
        chart.onBackPressed();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(chart.isFinishing());

        // as the home screen resumes it
        Bundle resume = new Bundle();
        resume.putBoolean(AppBundles.SKIP_TUTORIAL.getKey(), true);
        // Builds the screen afresh with only the skip flag, so the answers it shows can come only
        // from what was kept when the test was left.
        chart = Robolectric.buildActivity(ChartActivity.class, ChartActivity.newIntent(app(), resume)).setup().get();
        settle();
        // the first point still unanswered, 100 Hz, is played: reference 12 plus 40
        assertArrayEquals(new byte[]{0, 100, 0, 100, 0, 0, 0}, last(FREQUENCY));
        assertArrayEquals(new byte[]{0, 52, 0}, last(AMPLITUDE));
        // The 1000 Hz point still holds the level 38 given before leaving.
        assertEquals(38f, pointAt(chart, 3).getY(), 0f);

        // Thirteen answers finish the remaining points: 16 in all minus the three answered before
        // leaving.
        for (int answer = 0; answer < 13; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        chart.findViewById(R.id.btn_finish).performClick();
        AlertDialog titleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.et_input)).setText("Resumed");
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !storedResults(bob).isEmpty());
        // The answer given before leaving is the one stored: level 38 plus the reference -4.
        assertEquals("34", storedResults(bob).get(0).getLeft().get("1000"));
    }

    @Test
    public void whenAnEarEndsWithOnlyUnheardPointsNoPointIsSelectedAndCanHearResumingAndPausingSendNothing() throws Exception {
        HearingTutorialActivity tutorial = tutorial(testedPerson());
        tutorial.findViewById(R.id.tv_skip_tutorial).performClick();
        // Keeps the controller so the screen can be paused later on.
        ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class,
                shadowOf(tutorial).getNextStartedActivity()).setup();
        ChartActivity chart = controller.get();
        settle();
        // All eight left points are answered at their first level.
        for (int answer = 0; answer < 8; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        // each right point from 40 up to the top, then marked unheard
        for (int answer = 0; answer < 8 * 16; answer++) {
            chart.findViewById(R.id.btn_cant_hear).performClick();
        }
        settle();
        // With only unheard points on the right ear, the test does not offer finish.
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.btn_finish).getVisibility());
        // Counts the amplitude commands sent so far; nothing after this point may add to them.
        int sent = headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, AMPLITUDE).size();

        // Can-hear with no point selected, then cancelling the leave dialog (which would otherwise
        // restart the tones), then pausing: none of these may send a level.
        chart.findViewById(R.id.btn_can_hear).performClick();
        // leaving is cancelled, which starts the tones again
        chart.findViewById(R.id.iv_cross).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        controller.pause();
        settle();
        assertEquals(sent, headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, AMPLITUDE).size());
    }

    /** Signs in, saves the headphones and a second person, who is the one tested. */
    private UserProfilesDO testedPerson() throws Exception {
        headset = StandInHeadset.install("Prirovia", StandInHeadset.CURRENT_FIRMWARE);
        SignedInUser.saveHeadphones(StandInHeadset.ADDRESS);
        SignedInUser.signIn("ann", "Secret#123");
        SignedInUser.storeProfile("Ann Smith", "", "1980", true);
        // The signed-in person is stored first, so the tested one is a second profile that is not
        // the account holder.
        UserProfilesDO bob = SignedInUser.storeProfile("Bob Jones", "", "1980", false);
        // as TestSelectionActivity hands a chosen person on
        bob.setUserId(bob.getId());
        return bob;
    }

    /** The tutorial screen as the test selection's standard test opens it. */
    private static HearingTutorialActivity tutorial(UserProfilesDO person) {
        Bundle bundle = new Bundle();
        // 4 is the standard test type, the one that stored results report.
        bundle.putInt(AppBundles.TEST_TYPE.getKey(), 4);
        bundle.putSerializable(AppBundles.USER_PROFILE_OBJ.getKey(), person);
        return Robolectric.buildActivity(HearingTutorialActivity.class,
                HearingTutorialActivity.newIntent(app(), bundle)).setup().get();
    }

    /** Lets the app and the headset talk, the delayed tone start included. */
    private void settle() throws Exception {
        headset.settle();
        // 600 ms covers the delayed tone start; settling again afterwards lets the headset answer
        // what that start sent.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        headset.settle();
    }

    /**
     * Returns the newest payload of a vendor command, failing when none was sent.
     */
    private byte[] last(int command) {
        List<byte[]> payloads = headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, command);
        assertTrue("no command " + command, !payloads.isEmpty());
        return payloads.get(payloads.size() - 1);
    }

    /**
     * Searches the left line set for the entry at the given x, because entries are not looked up
     * by x directly.
     */
    private static Entry pointAt(ChartActivity chart, float x) {
        CombinedChart view = chart.findViewById(R.id.chart1);
        ILineDataSet left = view.getLineData().getDataSetByIndex(0);
        for (int i = 0; i < left.getEntryCount(); i++) {
            if (left.getEntryForIndex(i).getX() == x) {
                return left.getEntryForIndex(i);
            }
        }
        throw new AssertionError("no point at " + x);
    }

    private static List<HearingProfilesDO> storedResults(UserProfilesDO person) {
        List<HearingProfilesDO> results = new ArrayList<>();
        // A one-element array, because the anonymous listener cannot assign a local variable; the
        // error callback also sets it, so the wait ends with an empty list.
        boolean[] done = {false};
        DAOHearingProfiles.loadProfile(app(), new DAOHearingProfiles.DataListenerReadProfile() {
            @Override
            public void onProfileReadSuccess(HearingProfilesDO obj) {
            }

            @Override
            public void onAllProfileReadSuccess(List<Object> obj) {
                for (Object o : obj) {
                    results.add((HearingProfilesDO) o);
                }
                done[0] = true;
            }

            @Override
            public void onProfileReadError(String desc) {
                done[0] = true;
            }
        }, person.getId());
        try {
            waitFor(() -> done[0]);
        } catch (InterruptedException e) {
            // Turns the interrupt into a test failure, because this helper is called from lambdas
            // that cannot throw checked exceptions.
            throw new AssertionError(e);
        }
        return results;
    }
}
