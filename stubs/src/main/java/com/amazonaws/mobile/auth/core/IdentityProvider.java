/*
 * Stand-in for com.amazonaws.mobile.auth.core.IdentityProvider of the AWS Mobile auth SDK: a
 * sign-in provider whose signed-in account the IdentityManager turns into an identity id. The
 * stand-in providers keep their accounts on the phone.
 */
package com.amazonaws.mobile.auth.core;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

public interface IdentityProvider {

    /**
     * Called once by IdentityManager.addSignInProvider after the provider is created.
     */
    void initialize(Context context, AWSConfiguration awsConfiguration);

    /**
     * @return the provider's name, e.g. "Facebook" or "Google".
     */
    String getDisplayName();

    /**
     * @return the login key the identity pool knows this provider by, e.g. "graph.facebook.com".
     */
    String getCognitoLoginKey();

    /**
     * @return true when an account is signed in with this provider, also after a new launch.
     */
    boolean refreshUserSignInState();

    /**
     * @return the login token of the signed-in account. In the stand-in it names the account, so
     * the same account always gets the same identity id.
     */
    String getToken();

    /**
     * Signs the account out of this provider.
     */
    void signOut();
}
