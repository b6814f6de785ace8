package com.prirovia.activities;

import android.app.Dialog;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirovia.R;
import com.prirovia.SignedInTest;
import com.prirovia.gaia.MainGaiaManager;
import com.prirovia.stubs.StandInHeadset;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.prirovia.SignedInUser.storeProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeadphoneSettingsActivityTest extends SignedInTest {

    private static String shownName(HeadphoneSettingsActivity screen) {
        return ((EditText) screen.findViewById(R.id.tvDname)).getText().toString();
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, otherwise the first
     * match among its children in order, or null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the name, types the new one into the rename dialog and saves it. */
    private static void rename(HeadphoneSettingsActivity screen, String name) {
        screen.findViewById(R.id.tvDname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by type in the decor view's tree; if findEditText finds none it
        // returns null and this line throws a NullPointerException.
        findEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted to the main looper, so the result exists before the
        // caller looks at it.
        ShadowLooper.idleMainLooper();
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheHeadphonesNameAndRenamesThem() throws Exception {
        StandInHeadset headset = StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        storeProfile("Ann Lee", "female", "1985", true);
        Robolectric.buildActivity(ScanAndConnectActivity.class).create();
        HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
        headset.settle();
        // Screens the home screen opened by itself (firmware prompts) are not this job's.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = next(home, SettingsActivity.class);
        settings.findViewById(R.id.rl_headphones).performClick();
        HeadphoneSettingsActivity screen = next(settings, HeadphoneSettingsActivity.class);
        headset.settle();
        assertEquals("Prirovia Headphones", shownName(screen));

        rename(screen, "Studio Ann");
        headset.settle();

        assertEquals("Studio Ann", headset.getName());
        assertEquals("Studio Ann", shownName(screen));
        // Even a successful rename ends with a dialog, the one holding the fourth invalid-name
        // string.
        assertEquals(screen.getString(R.string.label_invalid_name_4), latestMessage());
    }

    @Test
    public void eachInvalidNameIsRefusedWithItsOwnMessageAndNotSent() throws Exception {
        StandInHeadset headset = StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        Robolectric.buildActivity(ScanAndConnectActivity.class).create();
        HeadphoneSettingsActivity screen = Robolectric.setupActivity(HeadphoneSettingsActivity.class);
        headset.settle();
        // The link is confirmed live first, so the empty payload check at the end means the names
        // were refused rather than that nothing was connected.
        assertEquals(BluetoothProfile.STATE_CONNECTED, screen.mService.getConnectionState());

        // Three inputs follow: a blank, one with a digit, and one of eighteen letters, and each is
        // expected to show a different message.
        rename(screen, " ");
        assertEquals(screen.getString(R.string.label_invalid_name_1), latestMessage());
        rename(screen, "Ann2");
        assertEquals(screen.getString(R.string.label_invalid_name_2), latestMessage());
        rename(screen, "Abcdefghijklmnopqr");
        assertEquals(screen.getString(R.string.label_invalid_name_3), latestMessage());
        // A single settle after all three attempts, so any payload they had sent would be recorded
        // before the check.
        headset.settle();

        assertTrue(headset.getPayloads(MainGaiaManager.VENDOR_PRIROVIA, MainGaiaManager.COMMAND_SET_NAME).isEmpty());
        assertEquals("Prirovia Headphones", headset.getName());
    }
}
