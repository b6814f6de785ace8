/*
 * Robolectric tests of the sign-in screen, run against the Cognito user pool and the DynamoDB
 * mapper obtained through AwsUtils. Each test creates an account, types an email, a password or a
 * reset code, and clicks buttons. Sign-in finishes asynchronously, so signIn polls with waitFor
 * until the screen either starts its next activity or shows a message. The static helpers signUp,
 * signIn, signUpAndSignIn and storedProfiles are package-visible so that other test classes can
 * reuse them. Stored profiles are read back with a mapper query keyed on the identity manager's
 * cached user id.
 */
package com.prirovia.activities;


import android.view.View;

import com.amazonaws.AwsUtils;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.models.nosql.UserProfilesDO;
import com.prirovia.AppTest;
import com.prirovia.R;
import com.prirovia.stubs.StandInHeadset;
import com.prirovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.prirovia.activities.SignupActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * The pool username is made from this address with "@" removed, so every helper that signs up
     * or signs in must use the same constant.
     */
    private static final String EMAIL = "ann.lee@example.com";

    @Test
    public void emailSignInCreatesTheOwnProfileSavesTheLoginAndGoesOnToTheHeadphonesAndHome() throws Exception {
        // A headset with the current firmware is installed first because a successful sign-in goes
        // on to ScanAndConnectActivity.
        StandInHeadset.install("Prirovia Headphones", StandInHeadset.CURRENT_FIRMWARE);
        signUp(EMAIL, "secret123");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_sign_in).performClick();
        // next takes the activity the splash screen started and builds it, so the click must
        // already have started LoginActivity.
        LoginActivity login = next(splash, LoginActivity.class);

        signIn(login, EMAIL, "secret123");

        ScanAndConnectActivity scan = next(login, ScanAndConnectActivity.class);
        // After a successful sign-in the screen saves the "user_login" flag as true.
        assertTrue(AppPreference.getSavedData(app(), "user_login"));
        // The profile write can finish after the next screen has started, so the query is repeated
        // until a row appears.
        waitFor(() -> !storedProfiles().isEmpty());
        UserProfilesDO own = storedProfiles().get(0);
        assertEquals("Ann Lee", own.getName());
        assertEquals(EMAIL, own.getEmail());
        // A first sign-in adds exactly the account's own profile, with its name and email from the
        // sign-up attributes and the default flag set to 1.
        assertEquals(1, own.getIs_default());

        // The scan screen finishes inside onCreate, and its result is handed back to the sign-in
        // screen by hand, which then starts HomeScreenActivity.
        assertTrue(scan.isFinishing());
        shadowOf(login).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        next(login, HomeScreenActivity.class);
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndStays() throws Exception {
        signUp(EMAIL, "secret123");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        signIn(login, EMAIL, "wrong-secret");

        // A wrong password shows the incorrect-email label, starts no activity, keeps the screen
        // open and does not save the login flag.
        assertEquals(login.getString(R.string.label_incorrect_email), shownMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
    }

    @Test
    public void aProfileLoadThatFailsEndsTheSignInWithItsMessage() throws Exception {
        signUp(EMAIL, "secret123");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // From here the data store fails, so the user pool accepts the credentials but the profile
        // step fails. The screen reports this with the same incorrect-email label and saves
        // nothing.
        dataStore.fail();

        type(login, R.id.et_username, EMAIL);
        type(login, R.id.et_password, "secret123");
        login.findViewById(R.id.btn_login).performClick();
        // The wait ends only on a shown message, because no activity is expected to start.
        waitFor(() -> shownMessage() != null);

        assertEquals(login.getString(R.string.label_incorrect_email), shownMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppPreference.getSavedData(app(), "user_login"));
    }

    @Test
    public void aLaterSignInLoadsTheStoredOwnProfileInsteadOfAddingOne() throws Exception {
        // The first sign-in has already stored the own profile, so this second one must find that
        // profile.
        signUpAndSignIn();

        LoginActivity later = Robolectric.setupActivity(LoginActivity.class);
        signIn(later, EMAIL, "secret123");

        next(later, ScanAndConnectActivity.class);

        // Still one profile: the later sign-in loads the stored one and does not add another.
        assertEquals(1, storedProfiles().size());
        // The loaded profile is also cached in preferences under key_user_profile_object.
        assertTrue(AppPreference.getValue(app(), "key_user_profile_object").contains("Ann Lee"));
    }

    @Test
    public void forgotPasswordTakesTheCodeAndNewPasswordAndThenOnlyTheNewOneSignsIn() throws Exception {
        signUp(EMAIL, "secret123");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        askForResetCode(login);

        // A code and a new password are entered in the fields that askForResetCode has made
        // visible.
        type(login, R.id.et_code, "123456");
        type(login, R.id.et_reset_password, "new-secret9");
        login.findViewById(R.id.btn_reset_password).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(login.getString(R.string.toast_password_reset_successful), ShadowToast.getTextOfLatestToast());
        // A successful reset shows its toast and sends the user back to SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        LoginActivity withNew = Robolectric.setupActivity(LoginActivity.class);
        signIn(withNew, EMAIL, "new-secret9");
        assertEquals(ScanAndConnectActivity.class.getName(),
                shadowOf(withNew).getNextStartedActivity().getComponent().getClassName());
        LoginActivity withOld = Robolectric.setupActivity(LoginActivity.class);
        signIn(withOld, EMAIL, "secret123");
        // The old password is refused with the incorrect-email label, which shows that the reset
        // replaced it.
        assertEquals(login.getString(R.string.label_incorrect_email), shownMessage());
        assertNull(shadowOf(withOld).getNextStartedActivity());
    }

    @Test
    public void aResetWithoutTheCodeIsRefusedWithItsMessage() throws Exception {
        signUp(EMAIL, "secret123");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        askForResetCode(login);

        type(login, R.id.et_reset_password, "new-secret9");
        login.findViewById(R.id.btn_reset_password).performClick();
        ShadowLooper.idleMainLooper();

        // With the code field left empty, the reset is refused with the confirmation-code label
        // and no screen is started.
        assertEquals(login.getString(R.string.label_enter_confirmation_code), shownMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Follows the forgot link and sends the reset request for the account's email. */
    private static void askForResetCode(LoginActivity login) {
        // The forgot link must be followed first so that the reset-request button and its fields
        // are in use.
        login.findViewById(R.id.tv_forgot_link).performClick();
        type(login, R.id.et_username, EMAIL);
        login.findViewById(R.id.btn_forgot_password).performClick();
        ShadowLooper.idleMainLooper();
        // The toast and the now visible ll_set_password panel show that the request went through
        // before the caller types the code.
        assertEquals(login.getString(R.string.toast_password_reset_email), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_set_password).getVisibility());
    }

    /** Makes an account as the sign-up screen makes it (SignupViewModel.signUpUser). */
    static void signUp(String email, String password) {
        // These attributes match the ones the sign-up screen sends, so the profile created at
        // first sign-in gets this name.
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", email);
        attributes.addAttribute("name", "Ann Lee");
        attributes.addAttribute("gender", "Female");
        attributes.addAttribute("birthdate", "01/01/1990");
        // The username is the email without "@", so the test address becomes "ann.leeexample.com".
        // A refused sign-up is rethrown from onFailure as an AssertionError.
        AwsUtils.getCognitoUserPool(app()).signUpInBackground(email.replaceAll("@", ""), password, attributes, null,
                new SignUpHandler() {
                    @Override
                    public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        throw new AssertionError(exception);
                    }
                });
        // Runs main-looper work so that a callback delivered there has already run before the
        // caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Signs up the account and signs it in on the sign-in screen, until its own profile is stored. */
    static void signUpAndSignIn() throws InterruptedException {
        signUp(EMAIL, "secret123");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signIn(login, EMAIL, "secret123");
        // Takes the started activity out of the recorded queue so that checks made later do not
        // see this sign-in's screen.
        shadowOf(login).getNextStartedActivity();
        waitFor(() -> !storedProfiles().isEmpty());
    }

    /** Types the email and password on the sign-in screen and signs in, until it goes on or says why not. */
    static void signIn(LoginActivity login, String email, String password) throws InterruptedException {
        type(login, R.id.et_username, email);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for either outcome lets one helper serve both success and failure. peek leaves
        // the started intent in place for next and for the assertions that follow.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || shownMessage() != null);
    }

    /** The profiles the data store holds under the signed-in identity. */
    static List<UserProfilesDO> storedProfiles() {
        UserProfilesDO key = new UserProfilesDO();
        // Profiles are stored under the identity's user id as hash key, so this query returns only
        // the signed-in user's rows.
        key.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        // The mapper's query result is a lazily paged list; copying it into an ArrayList loads
        // every page at once.
        return new ArrayList<>(AwsUtils.getDynamoDbMapper(app()).query(UserProfilesDO.class,
                new DynamoDBQueryExpression<UserProfilesDO>().withHashKeyValues(key)));
    }
}
