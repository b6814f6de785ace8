/*
 * Part of the stand-in for the AWS Mobile auth SDK's Facebook and Google sign-in providers: the
 * button signs in the provider's one fixed local account without leaving the app. The sign-in is
 * kept in the SharedPreferences "social_sign_in_stand_in" under the provider's display name, so a
 * later launch resumes it.
 */
package com.amazonaws.mobile.auth.core.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.amazonaws.mobile.config.AWSConfiguration;

public abstract class LocalAccountSignInProvider implements SignInProvider {

    private static final String PREFERENCES = "social_sign_in_stand_in";

    private final String userId;
    private SharedPreferences preferences;

    protected LocalAccountSignInProvider(String userId) {
        this.userId = userId;
    }

    /**
     * Makes the local account the provider SDK's signed-in one, or signs it out of the SDK.
     */
    protected abstract void setSdkAccount(boolean signedIn);

    @Override
    public void initialize(Context context, AWSConfiguration awsConfiguration) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Restores the SDK's signed-in account of a sign-in kept from before.
     */
    @Override
    public boolean refreshUserSignInState() {
        if (!preferences.contains(getDisplayName())) {
            return false;
        }
        setSdkAccount(true);
        return true;
    }

    /**
     * @return the provider's user id of the signed-in account.
     */
    @Override
    public String getToken() {
        return preferences.getString(getDisplayName(), null);
    }

    @Override
    public void signOut() {
        preferences.edit().remove(getDisplayName()).apply();
        setSdkAccount(false);
    }

    @Override
    public void initializeSignInButton(View buttonView, final SignInProviderResultHandler resultsHandler) {
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.edit().putString(getDisplayName(), userId).apply();
                setSdkAccount(true);
                resultsHandler.onSuccess(LocalAccountSignInProvider.this);
            }
        });
    }
}
