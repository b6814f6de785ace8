/*
 * Stand-in for com.amazonaws.mobile.auth.core.signin.SignInProvider of the AWS Mobile auth SDK: an
 * identity provider with a sign-in button.
 */
package com.amazonaws.mobile.auth.core.signin;

import android.view.View;

import com.amazonaws.mobile.auth.core.IdentityProvider;

public interface SignInProvider extends IdentityProvider {

    /**
     * Sets the button's click listener to sign in with this provider and report the outcome to
     * the results handler.
     */
    void initializeSignInButton(View buttonView, SignInProviderResultHandler resultsHandler);
}
