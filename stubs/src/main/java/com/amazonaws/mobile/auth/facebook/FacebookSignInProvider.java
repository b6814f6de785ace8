/*
 * Stand-in for com.amazonaws.mobile.auth.facebook.FacebookSignInProvider of the AWS Mobile auth
 * SDK: its button signs in one fixed local Facebook account (name "Facebook User", email
 * "facebook.user@example.com") without leaving the app, and makes its access token the current
 * one (see LocalAccountSignInProvider).
 */
package com.amazonaws.mobile.auth.facebook;

import com.amazonaws.mobile.auth.core.signin.LocalAccountSignInProvider;
import com.facebook.AccessToken;

public class FacebookSignInProvider extends LocalAccountSignInProvider {

    private static final String USER_ID = "local-facebook-user";

    public FacebookSignInProvider() {
        super(USER_ID);
    }

    /**
     * The local account shares its whole profile, so the permissions asked for change nothing.
     */
    public static void setPermissions(String... userPermissions) {
    }

    @Override
    public String getDisplayName() {
        return "Facebook";
    }

    @Override
    public String getCognitoLoginKey() {
        return "graph.facebook.com";
    }

    @Override
    protected void setSdkAccount(boolean signedIn) {
        AccessToken.setCurrentAccessToken(signedIn
                ? new AccessToken(USER_ID, "Facebook User", "facebook.user@example.com") : null);
    }
}
