/*
 * Tests the list of one person's hearing profiles. StoredHearingProfiles helpers sign in, make
 * people, store profiles with a title, creation time and test type, and open the list for a
 * person, and swipeLeft fakes a leftward drag on a row. The tests check that only the chosen
 * person's profiles are listed, in creation order. Tapping a row opens the chart preview, or shows
 * a results message for an older test type, and a swiped row can be deleted. Other tests check
 * that a test taken for the signed-in user appears under their name, and that an empty list, a
 * failed load and a failed delete are each shown.
 */
package com.prirovia.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.AwsUtils;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.StoredHearingProfiles;
import com.prirovia.stubs.StandInHeadset;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListOfHearingProfilesActivityTest extends AppTest {

    @Test
    public void listsThePersonsProfilesOpensOneAndDeletesASwipedOne() throws Exception {
        StoredHearingProfiles.signIn();
        UserProfilesDO bob = StoredHearingProfiles.person("Bob Smith");
        // Two profiles for one person and one for another; the other person's profile must not
        // appear, so exactly two rows are expected.
        StoredHearingProfiles.store(bob, "First test", 1500000000L, 4);
        StoredHearingProfiles.store(bob, "Second test", 1600000000L, 4);
        StoredHearingProfiles.store(StoredHearingProfiles.person("Eve"), "Not Bob's", 1550000000L, 4);

        ListOfHearingProfilesActivity screen = StoredHearingProfiles.openList(bob);
        RecyclerView list = screen.findViewById(R.id.lv_players);
        waitFor(() -> list.getChildCount() == 2);
        // The action bar title is the person's name in upper case.
        assertEquals("BOB SMITH", screen.getSupportActionBar().getTitle());
        // the query returns them by creation time, oldest first
        assertEquals("First test", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("Second test", text(list.getChildAt(1), R.id.tv_title));
        // A profile stored with type 4 is labelled Standard Test.
        assertEquals("Standard Test", text(list.getChildAt(1), R.id.tv_test_type));

        list.getChildAt(1).findViewById(R.id.front).performClick();
        PreviewChartActivity preview = next(screen, PreviewChartActivity.class);
        assertTrue(text(preview.getWindow().getDecorView(), R.id.tv_description).endsWith("2020 Standard Test"));

        View row = list.getChildAt(0);
        // The swipe reveals the row's delete label, which is tapped and then confirmed with the
        // manage button.
        swipeLeft(row);
        View delete = row.findViewById(R.id.tv_leave);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        screen.findViewById(R.id.ll_manage_player).performClick();
        // Waits for both the adapter count and the laid-out rows to drop to one, so the remaining
        // row can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Second test", text(list.getChildAt(0), R.id.tv_title));
        String userId = IdentityManager.getDefaultIdentityManager().getCachedUserID();
        // The store is checked by user id and creation time: the deleted profile is gone and the
        // other remains.
        assertNull(AwsUtils.getDynamoDbMapper(app()).load(HearingProfilesDO.class, userId, 1500000000L));
        assertNotNull(AwsUtils.getDynamoDbMapper(app()).load(HearingProfilesDO.class, userId, 1600000000L));
    }

    @Test
    public void aTestTakenForTheSignedInUserIsListedUnderTheirOwnName() throws Exception {
        StandInHeadset headset = StandInHeadset.install("Prirovia", StandInHeadset.CURRENT_FIRMWARE);
        SignedInUser.saveHeadphones(StandInHeadset.ADDRESS);
        LoginActivityTest.signUpAndSignIn();

        // test for me: the standard test, its tutorial skipped, every tone barely audible
        TestSelectionActivity selection = Robolectric.setupActivity(TestSelectionActivity.class);
        View next = selection.findViewById(R.id.btn_continue);
        waitFor(next::isEnabled);
        // Three continue clicks step through the selection pages, with the looper idled after
        // each.
        for (int page = 0; page < 3; page++) {
            next.performClick();
            ShadowLooper.idleMainLooper();
        }
        TestSelectionActivityTest.clickableParent(selection.findViewById(R.id.tv_title_test1)).performClick();
        HearingTutorialActivity tutorial = next(selection, HearingTutorialActivity.class);
        tutorial.findViewById(R.id.tv_skip_tutorial).performClick();
        ChartActivity chart = next(tutorial, ChartActivity.class);
        headset.settle();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Sixteen answers, all barely audible, are clicked before finish, and finish then asks for
        // a title in a dialog.
        for (int answer = 0; answer < 16; answer++) {
            chart.findViewById(R.id.btn_barely_audible).performClick();
        }
        chart.findViewById(R.id.btn_finish).performClick();
        android.support.v7.app.AlertDialog titleDialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) titleDialog.findViewById(R.id.et_input)).setText("My test");
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Peeking leaves the started intent in the queue; the wait only needs the chart to have
        // started something before the home screen is opened.
        waitFor(() -> shadowOf(chart).peekNextStartedActivity() != null);

        // TestSelectionActivity hands the chosen person on with the id as userId, so
        // ChartActivity links even the own test by the id that the list loads by
        HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
        waitFor(() -> "Ann Lee".equals(text(home.getWindow().getDecorView(), R.id.tv_name1)));
        home.findViewById(R.id.rl_profile1).performClick();
        ListOfHearingProfilesActivity screen = next(home, ListOfHearingProfilesActivity.class);
        RecyclerView list = screen.findViewById(R.id.lv_players);
        // Exactly one row, the test just taken, is expected under the signed-in user.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("My test", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).findViewById(R.id.front).performClick();
        next(screen, PreviewChartActivity.class);
    }

    @Test
    public void aPersonWithoutProfilesIsToldSo() throws Exception {
        StoredHearingProfiles.signIn();
        ListOfHearingProfilesActivity screen = StoredHearingProfiles.openList(StoredHearingProfiles.person("Bob Smith"));

        // With no profiles the screen shows a MaterialDialog, so the wait checks the newest
        // dialog's type before its text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(screen.getString(R.string.label_no_profiles_found),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void anOlderTestTypeShowsTheResultsMessageInsteadOfThePreview() throws Exception {
        StoredHearingProfiles.signIn();
        UserProfilesDO bob = StoredHearingProfiles.person("Bob Smith");
        // A profile stored with type 1 must not open the preview: no screen starts, and an alert
        // holds the results message instead.
        StoredHearingProfiles.store(bob, "Old test", 1500000000L, 1);
        ListOfHearingProfilesActivity screen = StoredHearingProfiles.openList(bob);
        RecyclerView list = screen.findViewById(R.id.lv_players);
        waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.front).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.dialog_msg_the_results), shadowOf(dialog).getMessage());
    }

    @Test
    public void aFailedLoadIsShownInsteadOfTheProgress() throws Exception {
        StoredHearingProfiles.signIn();
        // Failing the store before the list opens makes the first load fail.
        dataStore.fail();
        ListOfHearingProfilesActivity screen = StoredHearingProfiles.openList(StoredHearingProfiles.person("Bob Smith"));

        waitFor(() -> shownMessage() != null);
        assertTrue(shownMessage(), shownMessage().startsWith("The store failed"));
        // The loader view is hidden once the failure message is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_loader).getVisibility());
    }

    @Test
    public void aFailedDeleteIsShownAndTheProfileStays() throws Exception {
        StoredHearingProfiles.signIn();
        UserProfilesDO bob = StoredHearingProfiles.person("Bob Smith");
        StoredHearingProfiles.store(bob, "First test", 1500000000L, 4);
        ListOfHearingProfilesActivity screen = StoredHearingProfiles.openList(bob);
        RecyclerView list = screen.findViewById(R.id.lv_players);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        swipeLeft(row);
        row.findViewById(R.id.tv_leave).performClick();

        // The store fails only after the row is loaded and swiped, so only the delete meets the
        // failure; the row stays in the adapter and the progress dialog is closed.
        dataStore.fail();
        screen.findViewById(R.id.ll_manage_player).performClick();
        waitFor(() -> shownMessage() != null);
        assertTrue(shownMessage(), shownMessage().startsWith("The store failed"));
        assertFalse(screen.mProgressDialog.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drawn from the right of the row to its left. */
    private static void swipeLeft(View row) {
        // All three events share this down time, and their event times are 20 ms apart.
        long time = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // x runs from 10 px inside the right edge, through the middle, to 10 px from the left, at
        // half the row's height; a 1000 px row gives 990, 500 and 10.
        float[] xs = {row.getWidth() - 10f, row.getWidth() / 2f, 10f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // The final argument is the meta state, and each event is recycled after dispatch
            // because obtain takes it from a shared pool.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], xs[i], y, 0);
            row.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
