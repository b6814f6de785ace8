package com.prirovia;

import android.os.Looper;

import com.amazonaws.AwsUtils;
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

import static org.robolectric.Shadows.shadowOf;

/** Makes an account as the app's sign-up does and signs it in as its email sign-in does. */
public final class SignedInAccount {

    private SignedInAccount() {
    }

    /** @return the signed-in user's identity id, which the data store keys items by. */
    public static String signIn(String username, String password) {
        CognitoUserPool pool = AwsUtils.getCognitoUserPool(AppTest.app());
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", username + "@example.com");
        attributes.addAttribute("name", "Test User");
        pool.signUpInBackground(username, password, attributes, null, new SignUpHandler() {
            public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
            }

            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        pool.getUser(username).getSessionInBackground(new AuthenticationHandler() {
            public void onSuccess(CognitoUserSession session, CognitoDevice device) {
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
        shadowOf(Looper.getMainLooper()).idle();
        IdentityManager.getDefaultIdentityManager().doStartupAuth(null, result -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return IdentityManager.getDefaultIdentityManager().getCachedUserID();
    }
}
