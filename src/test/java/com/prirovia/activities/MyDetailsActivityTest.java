/*
 * Robolectric tests of the signed-in user's details screen. Profiles are stored through
 * SignedInUser before the screen opens, and each test waits until the data panel shows. The tests
 * then edit fields, pick values from dialogs and save, and read the stored profile again to check
 * what was written. Read-only fields such as gender and birth date are opened by clicking the
 * clickable row around them, and the gender choice list is found by walking the window's view
 * tree.
 */
package com.prirovia.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.R;
import com.prirovia.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.prirovia.SignedInUser.storeProfile;
import static com.prirovia.SignedInUser.storedProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyDetailsActivityTest extends SignedInTest {

    /**
     * The profile loads asynchronously, and the data panel only becomes visible once it has
     * loaded, so field values can be read only after this wait.
     */
    private static MyDetailsActivity openLoaded() throws InterruptedException {
        MyDetailsActivity screen = Robolectric.setupActivity(MyDetailsActivity.class);
        waitFor(() -> screen.findViewById(R.id.ui_center_data).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static EditText field(MyDetailsActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** The row around a read-only field, which takes the clicks meant for it. */
    private static View rowOf(View field) {
        // Climbs from the field towards the root until a view has a click listener. If none has
        // one, the cast fails at the root, whose parent is not a View.
        View view = field;
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search that returns the first ListView in tree order, or null if the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a MaterialDialog has the content view read here; any other latest dialog fails the
        // cast.
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    @Test
    public void loadsTheDefaultProfileAndSavesTheChangedDetails() throws Exception {
        // The non-default profile is stored first, so the screen must choose the profile by its
        // default flag and not by order.
        storeProfile("Tom Lee", "", "2010", false);
        UserProfilesDO me = storeProfile("Ann Lee", "female", "1985", true);
        MyDetailsActivity screen = openLoaded();
        // The stored name is split at the space into first and last name, and the stored lowercase
        // gender is shown capitalized.
        assertEquals("Ann", field(screen, R.id.et_first_name).getText().toString());
        assertEquals("Lee", field(screen, R.id.et_last_name).getText().toString());
        assertEquals("Female", field(screen, R.id.et_gender).getText().toString());
        assertEquals("1985", field(screen, R.id.et_dob).getText().toString());
        assertEquals(EMAIL, field(screen, R.id.et_username).getText().toString());

        field(screen, R.id.et_first_name).setText("Anna");
        rowOf(field(screen, R.id.et_gender)).performClick();
        ListView genders = findList(screen.getWindow().getDecorView());
        // Clicking the first entry of the gender list must store "Male", as the check after saving
        // requires.
        genders.performItemClick(genders.getChildAt(0), 0, 0);
        rowOf(field(screen, R.id.et_dob)).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 5 is June; only the year, "1990", is kept in the
        // profile.
        picker.updateDate(1990, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's posted work so that the date field is updated and the save button
        // shown before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_save).getVisibility());
        screen.findViewById(R.id.tv_save).performClick();
        // A successful save closes the screen.
        waitFor(screen::isFinishing);

        UserProfilesDO stored = storedProfile(me);
        assertEquals("Anna Lee", stored.getName());
        assertEquals("Male", stored.get_gender());
        assertEquals("1990", stored.get_birthdate());
        assertEquals(1, stored.getIs_default());
    }

    @Test
    public void aSaveThatFailsShowsWhyAndKeepsTheScreen() throws Exception {
        storeProfile("Ann Lee", "female", "1985", true);
        MyDetailsActivity screen = openLoaded();
        field(screen, R.id.et_first_name).setText("Anna");
        // The data store is made to fail after the profile has loaded, so only the save fails.
        dataStore.fail();

        screen.findViewById(R.id.tv_save).performClick();
        waitFor(() -> shownMessage() != null);

        assertFalse(screen.isFinishing());
        // Exactly one dialog is still showing: the one that tells why the save failed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void withoutAnOwnProfileTheScreenSaysItFoundNone() throws Exception {
        // No profile is stored for this user, so the load finds none.
        MyDetailsActivity screen = Robolectric.setupActivity(MyDetailsActivity.class);

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("No user found", latestMessage());
        // With no profile found, both the data panel and the loading panel stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ui_center_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ui_center_loading).getVisibility());
    }

    @Test
    public void anEmptyFirstOrLastNameIsRefusedWithItsOwnMessage() throws Exception {
        UserProfilesDO me = storeProfile("Ann Lee", "female", "1985", true);
        MyDetailsActivity screen = openLoaded();

        field(screen, R.id.et_first_name).setText("");
        screen.findViewById(R.id.tv_save).performClick();
        // This check needs no wait, because the empty name is refused before anything is written.
        assertEquals("Please enter your first name", latestMessage());

        field(screen, R.id.et_first_name).setText("Anna");
        // A name of only spaces counts as empty and gets the last-name message.
        field(screen, R.id.et_last_name).setText("  ");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("Please enter your last name", latestMessage());

        assertFalse(screen.isFinishing());
        // Neither refused save reached the data store.
        assertEquals("Ann Lee", storedProfile(me).getName());
    }
}
