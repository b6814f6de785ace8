package com.prirovia;

import android.content.Context;

import com.amazonaws.AwsUtils;
import com.amazonaws.dynamodb.DatabaseOperations;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * A user signed up, signed in (as LoginViewModel signs in) and given profiles stored through the
 * app's DatabaseOperations; and the headphones saved as ScanAndConnectActivity saves them.
 */
public final class SignedInUser {

    private SignedInUser() {
    }

    /**
     * Signs up and signs in the account, and stores its default profile named {@code name}.
     */
    public static UserProfilesDO signIn(String name, String email) throws InterruptedException {
        Context app = AppTest.app();
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", email);
        attributes.addAttribute("name", name);
        AwsUtils.getCognitoUserPool(app).signUpInBackground(email, "Secret#123", attributes, null,
                new SignUpHandler() {
                    @Override
                    public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
                    }

                    @Override
                    public void onFailure(Exception exception) {
                    }
                });
        final boolean[] signedIn = {false};
        AwsUtils.getCognitoUserPool(app).getUser(email).getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                IdentityManager.getDefaultIdentityManager().doStartupAuth(null, result -> signedIn[0] = true);
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                continuation.setAuthenticationDetails(new AuthenticationDetails(userId, "Secret#123", null));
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
            }
        });
        AppTest.waitFor(() -> signedIn[0]);
        return store(name, 1, email);
    }

    /**
     * Stores another person of the signed-in user (not the default profile).
     */
    public static UserProfilesDO addPerson(String name) throws InterruptedException {
        return store(name, 0, null);
    }

    private static UserProfilesDO store(String name, int isDefault, String email) throws InterruptedException {
        UserProfilesDO profile = new UserProfilesDO();
        profile.setUserId(IdentityManager.getDefaultIdentityManager().getCachedUserID());
        profile.setName(name);
        profile.set_birthdate("1980");
        profile.set_gender("");
        profile.setEmail(email);
        // one second apart, as created_at is the range key
        profile.setCreated_at(System.currentTimeMillis() / 1000L + isDefault);
        profile.setIs_default(isDefault);
        profile.setId(UUID.randomUUID().toString().toUpperCase());
        CountDownLatch stored = new CountDownLatch(1);
        DatabaseOperations.insertProfileData(AppTest.app(), profile, new ProfileListener() {
            @Override
            public void onProfileAddSuccess(UserProfilesDO obj) {
                stored.countDown();
            }
        });
        assertTrue("profile not stored", stored.await(10, TimeUnit.SECONDS));
        return profile;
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
     * A DatabaseOperations listener that needs only some of the callbacks.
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
        }

        @Override
        public void onProfileLoadError(String errorMessage) {
        }
    }
}
