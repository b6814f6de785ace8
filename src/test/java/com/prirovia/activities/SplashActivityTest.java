/*
 * Tests the paths the splash screen takes at launch. These are a first launch, a saved login with
 * no identity, a saved login with an identity that has or lacks a stored profile, and sign-in
 * through the two provider buttons. Advancing the main looper two seconds gives the logo move and
 * the startup sign-in time to run. waitFor covers screens that are started later still. Helpers
 * from LoginActivityTest and SignupActivityTest set up accounts and read stored profiles.
 */
package com.prirovia.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.amazonaws.AwsUtils;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.SignedInUser;
import com.prirovia.stubs.StandInHeadset;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.prirovia.activities.LoginActivityTest.signUpAndSignIn;
import static com.prirovia.activities.LoginActivityTest.storedProfiles;
import static com.prirovia.activities.SignupActivityTest.chooseGenderAndBirthYear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsTheLoginPanelOnceTheLogoHasMoved() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // Right after setup the logo must already be moved up by 400 pixels, and the login panel
        // shown.
        assertEquals(-400f, splash.findViewById(R.id.iv_logo).getTranslationY(), 0f);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_login_data).getVisibility());
    }

    @Test
    public void savedLoginGoesToStartupSignInInsteadOfThePanel() {
        AppPreference.saveData(app(), true, "user_login");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View panel = splash.findViewById(R.id.rl_login_data);

        assertEquals(-400f, splash.findViewById(R.id.iv_logo).getTranslationY(), 0f);
        // With the saved flag set, the panel stays INVISIBLE while the startup sign-in runs.
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // No identity is signed in, so the startup sign-in fails and brings the panel back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A failed startup sign-in clears the saved flag and shows the connection message, so the
        // next launch starts from the panel.
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
        assertEquals("Please check your internet connection or try again later.", shownMessage());
    }

    @Test
    public void savedLoginOfASignedInAccountSignsInAtStartupLoadsTheProfilesAndGoesOn() throws Exception {
        StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        signUpAndSignIn();

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        ScanAndConnectActivity scan = next(splash, ScanAndConnectActivity.class);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.rl_login_data).getVisibility());
        assertTrue(AppPreference.getSavedData(app(), "user_login"));
        // Handing the scan screen's result back to the splash must lead to the connection
        // troubleshooting screen.
        shadowOf(splash).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        next(splash, ConnectionTroubleshootActivity.class);
    }

    @Test
    public void savedLoginOfAnAccountWithoutAProfileOpensTheSignUpForItsProvider() throws Exception {
        SignedInUser.signIn("ann.lee", "Secret123!");
        AppPreference.saveData(app(), true, "user_login");

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        SignupActivity signup = next(splash, SignupActivity.class);
        // A GONE password field is what marks sign-up for an account that came from a provider.
        assertEquals(View.GONE, signup.findViewById(R.id.til_password).getVisibility());
    }

    @Test
    public void facebookSignInWithoutAProfileCompletesTheProviderSignUpWhichTheNextLaunchRemembers() throws Exception {
        StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        SignupActivity signup = socialSignIn(R.id.rl_fb, SignupActivity.class);
        assertEquals(View.GONE, signup.findViewById(R.id.til_password).getVisibility());
        // The provider's email arrives after the screen opens, so the test waits until the field
        // holds it.
        waitFor(() -> text(signup, R.id.et_username).equals("facebook.user@example.com"));

        chooseGenderAndBirthYear(signup);
        signup.findViewById(R.id.btn_create_account).performClick();
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);

        ScanAndConnectActivity scan = next(signup, ScanAndConnectActivity.class);
        UserProfilesDO own = storedProfiles().get(0);
        assertEquals("Facebook User", own.getName());
        assertEquals("facebook.user@example.com", own.getEmail());
        // Only the chosen birth year, 1990, is stored as the birthdate.
        assertEquals("1990", own.get_birthdate());
        shadowOf(signup).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Here sign-up itself started the scan screen, so its result goes back to sign-up, which
        // then opens the home screen.
        next(signup, HomeScreenActivity.class);

        // the next launch signs in by itself and goes on
        SplashActivity relaunch = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the home screen before it may have opened the upgrade prompt
        waitFor(() -> {
            // getNextStartedActivity removes each intent it reads, so this loop skips any screen
            // started earlier until the scan screen turns up.
            Intent started = shadowOf(relaunch).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(ScanAndConnectActivity.class.getName());
        });
        assertEquals(View.INVISIBLE, relaunch.findViewById(R.id.rl_login_data).getVisibility());
    }

    @Test
    public void googleSignInWithoutAProfileOpensTheSignUpForTheProviderWithTheAccountFilledIn() throws Exception {
        SignupActivity signup = socialSignIn(R.id.rl_google_plus, SignupActivity.class);

        assertEquals(View.GONE, signup.findViewById(R.id.til_password).getVisibility());
        assertEquals("Google", text(signup, R.id.et_first_name));
        assertEquals("User", text(signup, R.id.et_last_name));
        assertEquals("google.user@example.com", text(signup, R.id.et_username));
    }

    @Test
    public void socialSignInWithAProfileGoesOnDirectlyAndSavesTheLogin() throws Exception {
        socialSignIn(R.id.rl_google_plus, SignupActivity.class);
        // Writes a default profile for the cached user id straight into the store, so the second
        // provider sign-in finds a profile and skips sign-up.
        UserProfilesDO own = new UserProfilesDO();
        own.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        own.setCreated_at(1L);
        own.setName("Google User");
        own.setIs_default(1);
        AwsUtils.getDynamoDbMapper(app()).save(own);

        socialSignIn(R.id.rl_google_plus, ScanAndConnectActivity.class);

        assertTrue(AppPreference.getSavedData(app(), "user_login"));
    }

    /** Launches the app, presses the sign-in button of a provider and opens the screen it goes on to. */
    private static <T extends android.app.Activity> T socialSignIn(int button, Class<T> expected) throws InterruptedException {
        // Each call builds a new splash screen, so the same provider can be signed in twice in one
        // test.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(button).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, expected);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
