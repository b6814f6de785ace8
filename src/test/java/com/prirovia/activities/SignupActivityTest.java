/*
 * Tests the sign-up screen as it is opened from the splash screen. The cases are a new email
 * sign-up, an email that is already registered, an empty password, and a provider sign-up whose
 * profile cannot be stored. Each test fills the form with the helpers below and clicks create
 * account. It then idles the main looper or waits before asserting, because the screen's answer
 * arrives through posted work. openSignup, fillIn, chooseGenderAndBirthYear and type are
 * package-visible, and SplashActivityTest imports chooseGenderAndBirthYear.
 */
package com.prirovia.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.prirovia.AppTest;
import com.prirovia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignupActivityTest extends AppTest {

    @Test
    public void emailSignUpCreatesTheAccountAndTheSplashAsksToVerifyTheEmail() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SignupActivity signup = openSignup(splash);
        fillIn(signup, "ann.lee@example.com", "secret123");

        signup.findViewById(R.id.btn_create_account).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(signup.isFinishing());
        // The splash screen started sign-up for a result. The test hands RESULT_OK and the result
        // intent back to the splash with receiveResult, and that is what makes the splash show its
        // verify-email message.
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(request, shadowOf(signup).getResultCode(), shadowOf(signup).getResultIntent());
        assertEquals("A message has been sent to your email address. Please verify your email to login.", shownMessage());
    }

    @Test
    public void anEmailAlreadySignedUpOpensTheSignInScreenWithItFilledIn() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SignupActivity first = openSignup(splash);
        fillIn(first, "ann.lee@example.com", "secret123");
        first.findViewById(R.id.btn_create_account).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the first run's started intent off the splash's queue, so the second sign-up,
        // opened from the same splash, is the one that next reads.
        shadowOf(splash).getNextStartedActivity();

        SignupActivity second = openSignup(splash);
        // This is the same email with a different password. Because the account now exists, the
        // screen must open the sign-in screen with the email filled in and show the already-exists
        // message.
        fillIn(second, "ann.lee@example.com", "other-secret");
        second.findViewById(R.id.btn_create_account).performClick();
        ShadowLooper.idleMainLooper();

        LoginActivity login = next(second, LoginActivity.class);
        assertEquals("ann.lee@example.com", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals(login.getString(R.string.label_account_already_exists), shownMessage());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithItsMessage() {
        SignupActivity signup = openSignup(Robolectric.setupActivity(SplashActivity.class));
        // A null password leaves the password field untouched, so it stays empty.
        fillIn(signup, "ann.lee@example.com", null);

        signup.findViewById(R.id.btn_create_account).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(signup.getString(R.string.label_enter_password), shownMessage());
        // A refused form starts nothing, and its result is still RESULT_CANCELED.
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signup).getResultCode());
    }

    @Test
    public void aProviderSignUpWhoseProfileCannotBeStoredSaysSoAndStays() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.rl_google_plus).performClick();
        // The provider button starts sign-up later, so the test waits with
        // peekNextStartedActivity. Peeking does not remove the intent, so next can still read it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        SignupActivity signup = next(splash, SignupActivity.class);
        // A provider sign-up gets its name and email from the provider, so only gender and birth
        // year are chosen. The store is made to fail only now, so the failure hits the profile
        // save that create account triggers.
        chooseGenderAndBirthYear(signup);
        dataStore.fail();

        signup.findViewById(R.id.btn_create_account).performClick();
        waitFor(() -> shownMessage() != null);

        assertEquals(signup.getString(R.string.label_cannot_signup), shownMessage());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    static SignupActivity openSignup(SplashActivity splash) {
        // The splash screen has its own button with the create-account id, and clicking it opens
        // the sign-up screen.
        splash.findViewById(R.id.btn_create_account).performClick();
        return next(splash, SignupActivity.class);
    }

    /**
     * Fills the form as the user does: names typed, gender and birth year chosen in their pickers,
     * email typed, and the password typed unless it is null.
     */
    static void fillIn(SignupActivity signup, String email, String password) {
        // Each field is filled in the order the user would fill it.
        type(signup, R.id.et_first_name, "Ann");
        type(signup, R.id.et_last_name, "Lee");
        chooseGenderAndBirthYear(signup);
        type(signup, R.id.et_username, email);
        if (password != null) {
            type(signup, R.id.et_password, password);
        }
    }

    /** Chooses "Female" in the gender list and 1990 in the birth year picker. */
    static void chooseGenderAndBirthYear(SignupActivity signup) {
        ((View) signup.findViewById(R.id.til_gender).getParent()).performClick();
        // The gender choices appear as a list somewhere in the window. performItemClick with
        // position 1 and id 1 picks the second row.
        ListView genders = findListView(signup.getWindow().getDecorView());
        genders.performItemClick(null, 1, 1);
        ((View) signup.findViewById(R.id.til_dob).getParent()).performClick();
        DatePickerDialog birthYear = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 0 is January. The date set is 1 January
        // 1990.
        birthYear.updateDate(1990, 0, 1);
        birthYear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback before the caller goes on to the next field.
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Searches depth first, in child order, and returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
