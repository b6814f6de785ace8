/*
 * Drives the change-password flow end to end under Robolectric. A user is signed up and in, my
 * details is opened once its own profile shows, and the change screen is filled in and saved. With
 * the right old password the change screen finishes, its result is handed back to my details to
 * show the changed message, and the new password then signs in. With a wrong old password the
 * screen stays open and its result stays cancelled.
 */
package com.prirovia.activities;

import android.app.Activity;
import android.view.View;

import com.prirovia.AppTest;
import com.prirovia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static com.prirovia.activities.LoginActivityTest.signIn;
import static com.prirovia.activities.LoginActivityTest.signUpAndSignIn;
import static com.prirovia.activities.SignupActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePasswordActivityTest extends AppTest {

    private static final String EMAIL = "ann.lee@example.com";

    @Test
    public void theRightOldPasswordChangesItAndTheNewOneThenSignsIn() throws Exception {
        MyDetailsActivity details = openMyDetails();
        ChangePasswordActivity change = changePassword(details, "secret123", "new-secret9");

        // Finishing only shows that the save went through; the confirmation message needs the
        // result passed back on the next line.
        assertTrue(change.isFinishing());
        // Robolectric does not carry a result from one activity to another, so the change screen's
        // intent, result code and result intent are handed to my details here; without this the
        // changed message would never be shown.
        shadowOf(details).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(details.getString(R.string.label_password_changed), shownMessage());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A fresh login screen checks that the new password is accepted, and reaching
        // ScanAndConnectActivity is taken as a successful sign-in.
        signIn(login, EMAIL, "new-secret9");
        assertEquals(ScanAndConnectActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ChangePasswordActivity change = changePassword(openMyDetails(), "wrong-secret", "new-secret9");

        assertEquals("Current password is incorrect", shownMessage());
        assertFalse(change.isFinishing());
        // The screen never set a result, so it keeps the default cancelled code that my details
        // would receive.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(change).getResultCode());
    }

    /** Signs up and in with the email, then opens my details once the own profile shows. */
    private static MyDetailsActivity openMyDetails() throws InterruptedException {
        signUpAndSignIn();
        MyDetailsActivity details = Robolectric.setupActivity(MyDetailsActivity.class);
        // Polls until the profile area is visible, so the change-password button is clicked only
        // on a screen whose profile has loaded.
        waitFor(() -> details.findViewById(R.id.ui_center_data).getVisibility() == View.VISIBLE);
        return details;
    }

    /** Opens change password from my details, types the old password and the new one twice, and saves. */
    private static ChangePasswordActivity changePassword(MyDetailsActivity details, String oldPassword, String newPassword) {
        details.findViewById(R.id.btn_create_account).performClick();
        ChangePasswordActivity change = next(details, ChangePasswordActivity.class);
        type(change, R.id.et_password, oldPassword);
        type(change, R.id.et_new_password, newPassword);
        type(change, R.id.et_confirm_password, newPassword);
        change.findViewById(R.id.btn_save).performClick();
        // Runs what the save posted to the main looper, so the finish or the error message is
        // there when the caller asserts.
        ShadowLooper.idleMainLooper();
        return change;
    }
}
