package com.prirovia;

import com.amazonaws.AwsUtils;
import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.models.nosql.UserProfilesDO;

import org.junit.Before;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the tests that need a signed-in user: signs one up and in through the sign-in stand-in
 * as the sign-up and sign-in screens do, and stores profiles through DatabaseOperations.
 */
public abstract class SignedInTest extends AppTest {

    protected static final String EMAIL = "ann.lee@example.com";
    private static final String PASSWORD = "Secret123!";

    /** The signed-in user's identity id, which the data store keys the profiles by. */
    protected String userId;

    @Before
    public void signIn() throws Exception {
        CognitoUserPool pool = AwsUtils.getCognitoUserPool(app());
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", EMAIL);
        AtomicBoolean signedUp = new AtomicBoolean();
        pool.signUpInBackground("ann", PASSWORD, attributes, null, new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
                signedUp.set(true);
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(signedUp::get);
        pool.getUser(EMAIL).getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession session, CognitoDevice device) {
                IdentityManager.getDefaultIdentityManager().doStartupAuth(null, result -> { });
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation continuation, String id) {
                continuation.setAuthenticationDetails(new AuthenticationDetails(EMAIL, PASSWORD, null));
                continuation.continueTask();
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation continuation) {
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(() -> IdentityManager.getDefaultIdentityManager().getCachedUserID() != null);
        userId = IdentityManager.getDefaultIdentityManager().getCachedUserID();
    }

    /**
     * Stores a profile of the signed-in user as the app builds them (created_at in seconds, here
     * one second apart in the order stored), and waits until the store has it.
     */
    protected UserProfilesDO storeProfile(String name, String gender, String birthYear, boolean isDefault)
            throws InterruptedException {
        UserProfilesDO profile = new UserProfilesDO();
        profile.setUserId(userId);
        profile.setName(name);
        profile.set_gender(gender);
        profile.set_birthdate(birthYear);
        profile.setEmail(EMAIL);
        profile.setCreated_at(1700000000L + storedCount++);
        profile.setIs_default(isDefault ? 1 : 0);
        profile.setId(UUID.randomUUID().toString().toUpperCase());
        AtomicBoolean stored = new AtomicBoolean();
        DatabaseOperations.insertProfileData(app(), profile, new DatabaseOperations.DataListenerProfile() {
            @Override
            public void onProfileAddSuccess(UserProfilesDO obj) {
                stored.set(true);
            }

            @Override
            public void onProfileLoadSuccess(UserProfilesDO obj) {
            }

            @Override
            public void onAllProfileLoadSuccess(List<UserProfilesDO> obj) {
            }

            @Override
            public void onProfileUpdateSuccess(UserProfilesDO obj) {
            }

            @Override
            public void onProfileDeleteSuccess(UserProfilesDO obj) {
            }

            @Override
            public void onProfileUpdateError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onProfileLoadError(String errorMessage) {
            }
        });
        waitFor(stored::get);
        return profile;
    }

    private long storedCount = 0;

    /** The profile the store holds under the profile's key, or null. */
    protected UserProfilesDO storedProfile(UserProfilesDO profile) {
        return AwsUtils.getDynamoDbMapper(app()).load(UserProfilesDO.class, profile.getUserId(), profile.getCreated_at());
    }
}
