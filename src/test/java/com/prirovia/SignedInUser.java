package com.prirovia;

import android.content.Context;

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

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A user signed up as the app's sign-up does and signed in as its email sign-in does, with
 * profiles stored through the app's DatabaseOperations, and the headphones saved as
 * ScanAndConnectActivity saves them.
 */
public final class SignedInUser {

    private static String email;
    private static long storedCount = 0;

    private SignedInUser() {
    }

    /**
     * Signs up the account {@code username} (email username@example.com) and signs it in.
     *
     * @return the signed-in user's identity id, which the data store keys items by.
     */
    public static String signIn(final String username, final String password) throws InterruptedException {
        email = username + "@example.com";
        CognitoUserPool pool = AwsUtils.getCognitoUserPool(AppTest.app());
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", email);
        pool.signUpInBackground(username, password, attributes, null, new SignUpHandler() {
            public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
            }

            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        final AtomicBoolean signedIn = new AtomicBoolean();
        pool.getUser(username).getSessionInBackground(new AuthenticationHandler() {
            public void onSuccess(CognitoUserSession session, CognitoDevice device) {
                IdentityManager.getDefaultIdentityManager().doStartupAuth(null, result -> signedIn.set(true));
            }

            public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                continuation.setAuthenticationDetails(new AuthenticationDetails(username, password, null));
                continuation.continueTask();
            }

            public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            }

            public void authenticationChallenge(ChallengeContinuation continuation) {
            }

            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        AppTest.waitFor(signedIn::get);
        return IdentityManager.getDefaultIdentityManager().getCachedUserID();
    }

    /**
     * Stores a profile of the signed-in user as the app builds them (created_at in seconds, one
     * apart in the order stored), and waits until the store has it.
     */
    public static UserProfilesDO storeProfile(String name, String gender, String birthYear, boolean isDefault)
            throws InterruptedException {
        UserProfilesDO profile = new UserProfilesDO();
        profile.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        profile.setName(name);
        profile.set_gender(gender);
        profile.set_birthdate(birthYear);
        profile.setEmail(isDefault ? email : null);
        profile.setCreated_at(1700000000L + storedCount++);
        profile.setIs_default(isDefault ? 1 : 0);
        profile.setId(UUID.randomUUID().toString().toUpperCase());
        final AtomicBoolean stored = new AtomicBoolean();
        DatabaseOperations.insertProfileData(AppTest.app(), profile, new ProfileListener() {
            @Override
            public void onProfileAddSuccess(UserProfilesDO obj) {
                stored.set(true);
            }
        });
        AppTest.waitFor(stored::get);
        return profile;
    }

    /** The profile the store holds under the profile's key, or null. */
    public static UserProfilesDO storedProfile(UserProfilesDO profile) {
        return AwsUtils.getDynamoDbMapper(AppTest.app())
                .load(UserProfilesDO.class, profile.getUserId(), profile.getCreated_at());
    }

    /**
     * The headphones saved as ScanAndConnectActivity.autoConnect saves them, with the firmware
     * state the home screen stores once it has read a current firmware version.
     */
    public static void saveHeadphones(String address) {
        AppTest.app().getSharedPreferences(Consts.PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putInt(Consts.TRANSPORT_KEY, 1)
                .putString(Consts.BLUETOOTH_ADDRESS_KEY, address)
                .putInt("window", 1)
                .putInt("Firmware", 2)
                .apply();
    }

    /**
     * A DatabaseOperations listener that needs only some of the callbacks; an error fails the
     * test.
     */
    public static class ProfileListener implements DatabaseOperations.DataListenerProfile {
        @Override
        public void onProfileAddSuccess(UserProfilesDO obj) {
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
            throw new AssertionError(errorMessage);
        }
    }
}
