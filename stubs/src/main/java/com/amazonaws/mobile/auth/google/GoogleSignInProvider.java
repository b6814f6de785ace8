/*
 * Stand-in for com.amazonaws.mobile.auth.google.GoogleSignInProvider of the AWS Mobile auth SDK:
 * its button signs in one fixed local Google account (name "Google User", email
 * "google.user@example.com") without leaving the app, and makes it the account that
 * Auth.GoogleSignInApi reports (see LocalAccountSignInProvider).
 */
package com.amazonaws.mobile.auth.google;

import com.amazonaws.mobile.auth.core.signin.LocalAccountSignInProvider;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleSignInProvider extends LocalAccountSignInProvider {

    public GoogleSignInProvider() {
        super("local-google-user");
    }

    /**
     * The local account shares its whole profile, so the permissions asked for change nothing.
     */
    public static void setPermissions(String... userPermissions) {
    }

    @Override
    public String getDisplayName() {
        return "Google";
    }

    @Override
    public String getCognitoLoginKey() {
        return "accounts.google.com";
    }

    @Override
    protected void setSdkAccount(boolean signedIn) {
        Auth.GoogleSignInApi.setSignedInAccount(signedIn
                ? new GoogleSignInAccount("Google User", "google.user@example.com") : null);
    }
}
