package com.prirovia.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.models.nosql.HearingProfilesDO;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.google.gson.Gson;
import com.prirovia.AppTest;
import com.prirovia.Consts;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.stubs.StandInHeadset;
import com.prirovia.util.AppBundles;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenActivityTest extends AppTest {


    /**
     * Preference key for a hearing profile in progress, kept as JSON; a test writes a Gson-encoded
     * profile here and expects it removed once a new test is chosen.
     */
    private static final String TEST_IN_PROGRESS = "key_hearing_profile_object";

    @Test
    public void showsThePeopleAndTheConnectedHeadphonesAndLeadsOn() throws Exception {
        StandInHeadset headset = headphonesSaved();
        String userId = SignedInUser.signIn("ann", "Secret123!");
        // The inserts run asynchronously, so each success bumps this counter and the test waits
        // until all four are stored before starting the screen.
        AtomicInteger stored = new AtomicInteger();
        String[] names = {"Ann", "Bob", "Cid", "Dee"};
        for (int i = 0; i < names.length; i++) {
            UserProfilesDO person = new UserProfilesDO();
            person.setUserId(userId);
            // Creation times rise by one per person and only the first is marked default, which
            // gives a fixed order to check against.
            person.setCreated_at(1000L + i);
            person.setId(userId + i);
            person.setName(names[i]);
            person.setIs_default(i == 0 ? 1 : 0);
            DatabaseOperations.insertProfileData(app(), person, new SignedInUser.ProfileListener() {
                @Override
                public void onProfileAddSuccess(UserProfilesDO profile) {
                    stored.incrementAndGet();
                }
            });
        }
        waitFor(() -> stored.get() == names.length);

        HomeScreenActivity home = start();
        headset.settle();
        // Four people are stored but only three name slots are checked, and the show-more row must
        // be visible for the fourth.
        waitFor(() -> text(home, R.id.tv_name1).equals("Ann"));

        assertEquals("Bob", text(home, R.id.tv_name2));
        assertEquals("Cid", text(home, R.id.tv_name3));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_show_more).getVisibility());
        assertEquals(home.getString(R.string.label_headphones_connected), text(home, R.id.tv_hp_connected));

        View hearingTest = home.findViewById(R.id.btn_hearing_test);
        assertTrue(hearingTest.isEnabled());
        hearingTest.performClick();
        next(home, TestSelectionActivity.class);

        home.findViewById(R.id.tv_settings).performClick();
        next(home, SettingsActivity.class);

        // Only a disconnect of the saved headphones leads to troubleshooting.
        shadowOf(home).clearNextStartedActivities();
        // A disconnect of a device with another address must start nothing.
        disconnect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        assertNull(shadowOf(home).getNextStartedActivity());
        disconnect(headset.getDevice());
        next(home, ConnectionTroubleshootActivity.class);
    }

    @Test
    public void theSignedInUsersOwnProfileStaysFirstAfterOthersAreAdded() throws Exception {
        StandInHeadset headset = headphonesSaved();
        LoginActivityTest.signUpAndSignIn();
        for (String name : new String[]{"Bob", "Cid", "Dee"}) {
            // profiles are keyed by their second of creation: a second apart, as a person adds them
            Thread.sleep(1000);
            TestSelectionActivity screen = Robolectric.setupActivity(TestSelectionActivity.class);
            View next = screen.findViewById(R.id.btn_continue);
            waitFor(next::isEnabled);
            TestSelectionActivityTest.clickableParent(screen.findViewById(R.id.et_test_for_me)).performClick();
            TestSelectionActivityTest.pick(screen, 0);
            ((TextView) screen.findViewById(R.id.et_name)).setText(name);
            ((TextView) screen.findViewById(R.id.et_dob)).setText("1985");
            next.performClick();
            // Each loop waits until the new person is in the store, so the next profile is created
            // at least a second later.
            waitFor(() -> LoginActivityTest.storedProfiles().stream().anyMatch(p -> name.equals(p.getName())));
        }

        HomeScreenActivity home = start();
        headset.settle();
        waitFor(() -> !text(home, R.id.tv_name1).isEmpty());
        // The signed-up user's own name keeps the first slot even though the others were added
        // after it.
        assertEquals("Ann Lee", text(home, R.id.tv_name1));
        assertEquals("Bob", text(home, R.id.tv_name2));
        assertEquals("Cid", text(home, R.id.tv_name3));
    }

    @Test
    public void aTestInProgressOpensTheSheetToResumeItOrStartANewOne() throws Exception {
        StandInHeadset headset = headphonesSaved();
        HearingProfilesDO inProgress = new HearingProfilesDO();
        inProgress.setCreatedAt(1500033600L);
        // With a test in progress saved, the hearing test button reads start-or-resume and opens
        // the bottom sheet instead of a screen.
        AppPreference.saveValue(app(), new Gson().toJson(inProgress), TEST_IN_PROGRESS);

        HomeScreenActivity home = start();
        headset.settle();
        View sheet = home.findViewById(R.id.layout_bottom_sheet);
        TextView hearingTest = home.findViewById(R.id.btn_hearing_test);
        assertEquals(home.getString(R.string.btn_start_or_resume_test), hearingTest.getText().toString());

        hearingTest.performClick();
        // Idling a second runs the delayed tasks the click posted before the sheet state is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        // The date row shows the saved creation time formatted as day, short month name and year.
        assertEquals("14 Jul 2017", text(home, R.id.tv_resume_test_date));
        home.findViewById(R.id.btn_resume_test).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent resume = shadowOf(home).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), resume.getComponent().getClassName());
        // Resuming opens the chart with the tutorial skipped, and the sheet collapses again.
        assertTrue(resume.getBooleanExtra(AppBundles.SKIP_TUTORIAL.getKey(), false));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());

        hearingTest.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_new_test).performClick();
        next(home, TestSelectionActivity.class);
        // Choosing a new test instead clears the saved test in progress.
        assertNull(AppPreference.getValue(app(), TEST_IN_PROGRESS));
    }

    @Test
    public void withoutSavedHeadphonesItShowsThemDisconnectedAndSendsToTroubleshooting() {
        HomeScreenActivity home = start();

        assertEquals(home.getString(R.string.label_click_to_reconnect), text(home, R.id.tv_hp_connected));
        assertFalse(home.findViewById(R.id.btn_hearing_test).isEnabled());
        // Troubleshooting is started only after a delay, so two seconds are idled before the
        // started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Not started here: without headphones its search for them would never end.
        assertEquals(ConnectionTroubleshootActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outdatedHeadphonesAreSentToTheUpgradeAndSoIsTheHearingTest() throws Exception {
        // An older firmware string sends the user to the upgrade screen on start and again when
        // the hearing test is tapped.
        StandInHeadset headset = headphonesSaved("V01.038");

        HomeScreenActivity home = start();
        headset.settle();
        next(home, UpgradeActivity.class);

        home.findViewById(R.id.btn_hearing_test).performClick();
        next(home, UpgradeActivity.class);
    }

    @Test
    public void troubleshootingOpensOnceMoreOnReturnAfterADisconnectWhileAwayAndThenNoMore() throws Exception {
        StandInHeadset headset = headphonesSaved();
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class,
                HomeScreenActivity.newIntent(app(), new Bundle())).setup();
        HomeScreenActivity home = controller.get();
        headset.settle();
        // Drains whatever was started during setup, so the counts below start from zero.
        troubleshootingOpened(home);

        controller.pause();
        disconnect(headset.getDevice());
        // A disconnect while paused counts one start. The first resume after it counts one more,
        // and a later pause and resume counts none.
        assertEquals(1, troubleshootingOpened(home));
        controller.resume();
        assertEquals(1, troubleshootingOpened(home));
        controller.pause().resume();
        assertEquals(0, troubleshootingOpened(home));
        // back on the screen, a disconnect opens it once
        disconnect(headset.getDevice());
        controller.pause().resume();
        // A disconnect while shown, then a pause and resume, must add up to exactly one start.
        assertEquals(1, troubleshootingOpened(home));
    }

    @Test
    public void anotherHeadphonesEntryInTheLedgerPromptsNothingForTheseHeadphones() throws Exception {
        StandInHeadset headset = headphonesSaved();
        // Writes a JSON ledger with this headset's address marked for upgrade and another address
        // marked not to be upgraded.
        try (OutputStream ledger = app().openFileOutput("config.txt", 0)) {
            ledger.write(("[{\"mac\":\"" + StandInHeadset.ADDRESS + "\",\"upgradeFirmware\":\"Y\"},"
                    + "{\"mac\":\"00:11:22:33:44:55\",\"upgradeFirmware\":\"N\"}]").getBytes());
        }

        HomeScreenActivity home = start();
        headset.settle();
        next(home, UpgradeActivity.class);
        // Exactly one alert dialog may be shown, so the other ledger entry must prompt nothing,
        // and the preferences' int under "mac" must be exactly 1.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertEquals(1, app().getSharedPreferences(Consts.PREFERENCES_FILE, 0).getInt("mac", 0));
    }

    /** How many times the troubleshooting screen was started since last asked. */
    private static int troubleshootingOpened(HomeScreenActivity home) {
        int opened = 0;
        // Each getNextStartedActivity call takes one intent off Robolectric's queue, so one call
        // to this method empties it.
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(ConnectionTroubleshootActivity.class.getName())) {
                opened++;
            }
        }
        return opened;
    }

    private static StandInHeadset headphonesSaved() throws Exception {
        return headphonesSaved(StandInHeadset.CURRENT_FIRMWARE);
    }

    private static StandInHeadset headphonesSaved(String firmware) throws Exception {
        StandInHeadset headset = StandInHeadset.install("Prirovia One", firmware);
        // As ScanAndConnectActivity saves the headphones it connected.
        app().getSharedPreferences(Consts.PREFERENCES_FILE, 0).edit()
                .putString(Consts.BLUETOOTH_ADDRESS_KEY, StandInHeadset.ADDRESS)
                .putInt(Consts.TRANSPORT_KEY, 1).apply();
        return headset;
    }

    private static HomeScreenActivity start() {
        return Robolectric.buildActivity(HomeScreenActivity.class,
                HomeScreenActivity.newIntent(app(), new Bundle())).setup().get();
    }

    /**
     * Sends the system ACL disconnect broadcast for the device and runs the main looper so
     * receivers handle it before the caller checks.
     */
    private static void disconnect(BluetoothDevice device) {
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        ShadowLooper.idleMainLooper();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
