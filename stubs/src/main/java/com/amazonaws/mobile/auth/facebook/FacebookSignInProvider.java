/*
 * Stand-in for com.amazonaws.mobile.auth.facebook.FacebookSignInProvider of the AWS Mobile auth
 * SDK: its button signs in one fixed local Facebook account (name "Facebook User", email
 * "facebook.user@example.com") without leaving the app, and makes its access token the current
 * one. The sign-in is kept in the SharedPreferences "social_sign_in_stand_in" under "Facebook", so
 * a later launch resumes it.
 */
package com.amazonaws.mobile.auth.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.amazonaws.mobile.auth.core.signin.SignInProvider;
import com.amazonaws.mobile.auth.core.signin.SignInProviderResultHandler;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.facebook.AccessToken;

public class FacebookSignInProvider implements SignInProvider {

    private static final String PREFERENCES = "social_sign_in_stand_in";

    /**
     * The local stand-in account.
     */
    private static final String USER_ID = "local-facebook-user";
    private static final String USER_NAME = "Facebook User";
    private static final String USER_EMAIL = "facebook.user@example.com";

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
        return "Facebook";
    }

    @Override
    public String getCognitoLoginKey() {
        return "graph.facebook.com";
    }

    /**
     * Restores the current access token of a sign-in kept from before.
     */
    @Override
    public boolean refreshUserSignInState() {
        if (!preferences.contains(getDisplayName())) {
            return false;
        }
        if (AccessToken.getCurrentAccessToken() == null) {
            AccessToken.setCurrentAccessToken(newAccessToken());
        }
        return true;
    }

    /**
     * @return the Facebook user id of the signed-in account.
     */
    @Override
    public String getToken() {
        return preferences.getString(getDisplayName(), null);
    }

    @Override
    public void signOut() {
        preferences.edit().remove(getDisplayName()).apply();
        AccessToken.setCurrentAccessToken(null);
    }

    @Override
    public void initializeSignInButton(View buttonView, final SignInProviderResultHandler resultsHandler) {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.edit().putString(getDisplayName(), USER_ID).apply();
                AccessToken.setCurrentAccessToken(newAccessToken());
                resultsHandler.onSuccess(FacebookSignInProvider.this);
            }
        });
    }

    private AccessToken newAccessToken() {
        return new AccessToken(USER_ID, USER_NAME, USER_EMAIL);
    }
}
