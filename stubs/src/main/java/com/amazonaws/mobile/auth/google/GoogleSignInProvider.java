/*
 * Stand-in for com.amazonaws.mobile.auth.google.GoogleSignInProvider of the AWS Mobile auth SDK:
 * its button signs in one fixed local Google account (name "Google User", email
 * "google.user@example.com") without leaving the app, and makes it the account that
 * Auth.GoogleSignInApi reports. The sign-in is kept in the SharedPreferences
 * "social_sign_in_stand_in" under "Google", so a later launch resumes it.
 */
package com.amazonaws.mobile.auth.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.amazonaws.mobile.auth.core.signin.SignInProvider;
import com.amazonaws.mobile.auth.core.signin.SignInProviderResultHandler;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleSignInProvider implements SignInProvider {

    private static final String PREFERENCES = "social_sign_in_stand_in";

    /**
     * The local stand-in account.
     */
    private static final String USER_ID = "local-google-user";
    private static final String USER_NAME = "Google User";
    private static final String USER_EMAIL = "google.user@example.com";

    private SharedPreferences preferences;

    /**
     * The local account shares its whole profile, so the permissions asked for change nothing.
     */
    public static void setPermissions(String... userPermissions) {
    }

    @Override
    public void initialize(Context context, AWSConfiguration awsConfiguration) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public String getDisplayName() {
        return "Google";
    }

    @Override
    public String getCognitoLoginKey() {
        return "accounts.google.com";
    }

    /**
     * Restores the signed-in account of a sign-in kept from before.
     */
    @Override
    public boolean refreshUserSignInState() {
        if (!preferences.contains(getDisplayName())) {
            return false;
        }
        Auth.GoogleSignInApi.setSignedInAccount(newAccount());
        return true;
    }

    /**
     * @return the Google user id of the signed-in account.
     */
    @Override
    public String getToken() {
        return preferences.getString(getDisplayName(), null);
    }

    @Override
    public void signOut() {
        preferences.edit().remove(getDisplayName()).apply();
        Auth.GoogleSignInApi.setSignedInAccount(null);
    }

    @Override
    public void initializeSignInButton(View buttonView, final SignInProviderResultHandler resultsHandler) {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.edit().putString(getDisplayName(), USER_ID).apply();
                Auth.GoogleSignInApi.setSignedInAccount(newAccount());
                resultsHandler.onSuccess(GoogleSignInProvider.this);
            }
        });
    }

    private GoogleSignInAccount newAccount() {
        return new GoogleSignInAccount(USER_NAME, USER_EMAIL);
    }
}
